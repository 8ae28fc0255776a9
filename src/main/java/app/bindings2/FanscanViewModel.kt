package app.bindings2

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import app.content.serializers.ContentStatus
import app.content3.UrlParamResolver
import app.navigation.RouteNavigator
import app.providers2.NetworkClient
import app.storage.AuthTokens
import com.allevan.core.deferredcommand.DeferredCommandState
import com.allevan.thuzi.fanscan.FanscanCheckIn
import container.Module
import data.DataSource
import deferredcommand.Deferrer
import dependencies.AppDependencies
import instances.Instances
import io.FanscanIds
import kotlinx.serialization.json.Json
import localization.Localization
import logging.log
import parameters.ArgsHolder
import permissions2.PermissionManager
import registration.ThuziRegistrationManager
import uw.n_2

class FanscanViewModel(
    private val networkClient: NetworkClient,
    private val settingsStore: PermissionManager,
    private val featureStore: Localization,
    private val analytics: ThuziRegistrationManager,
    private val projectStore: ContentStatus,
    private val fanscanIds: FanscanIds,
    private val userSession: UrlParamResolver,
    private val dataSource: DataSource,
    private val preferences: RouteNavigator,
    private val deferredCommands: Deferrer,
    private val logger: AnalyticsTracker,
) : ViewModel() {
    /**
     * Sends a check-in, or stores it as a deferred command if the call throws anything other than
     * n_2.
     */
    internal suspend fun checkIn(ticketReference: String, accountReference: String) {
        // Without a project name nothing is sent or deferred; the call only logs and returns.
        val projectId = projectStore.name ?: run {
            logger.log("Trying to check in with no project")
            return
        }
        // The !! throws when there is no current token, and because this is outside the try, that
        // case is never deferred.
        val jwt = AuthTokens
            .of(userSession.projectStore)
            .current()
            .value()!!
        val fanscanId = fanscanIds.forProject(projectId).id
        val api = FanscanApiCaller(
            jwt = jwt,
            networkClient = networkClient
        )

        try {
              api
                  .checkIn(
                      accountReference = accountReference,
                      ticketReference = ticketReference,
                      fanscanId = fanscanId,
                  )
        } catch (n: n_2) {
            // n_2 is rethrown unchanged, so only other exceptions become deferred commands.
            throw n
        } catch (e: Exception) {
            // The check-in failed, so it is stored as a deferred command instead
            val useCaseData = FanscanCheckIn(
                accountReference = accountReference,
                ticketReference = ticketReference,
                projectId = projectId,
            )
            // The payload holds both references and projectId, but not fanscanId or the token.
            val payload = (
                Instances.unwrap(
                    (AppDependencies.container() as Module)
                        .get(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
                ) as Json
            )
                .encodeToString(
                    FanscanCheckIn.serializer(),
                    useCaseData,
                ).toByteArray()
            // A failure in serialization or in defer here is not caught and reaches the caller.
            deferredCommands.defer(
                command = DeferredCommandState(
                    key = DeferredCommandKeys.key.value,
                    data = payload
                )
            )
        }
    }
}
