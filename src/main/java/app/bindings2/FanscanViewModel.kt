package app.bindings2

import app.remotestate.registry.RemoteStateRegistry
import androidx.lifecycle.ViewModel
import app.content.serializers.ContentStatus
import app.content3.UrlParamResolver
import app.navigation.RouteNavigator
import api.ThuziAPI
import api.ThuziHttpException
import com.allevan.thuzi.localstorage.thuziStore
import com.allevan.core.deferredcommand.DeferredCommandState
import com.allevan.thuzi.fanscan.FanscanCheckIn
import deferredcommand.Deferrer
import dependencies.AppDependencies
import resolution.Resolution as Instances
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import localization.Localization
import parameters.ArgsHolder
import permissions2.PermissionManager
import registration.ThuziRegistrationManager
import routing.RouteResolver

class FanscanViewModel(
    private val networkClient: ThuziAPI,
    private val settingsStore: PermissionManager,
    private val featureStore: Localization,
    private val analytics: ThuziRegistrationManager,
    private val projectStore: ContentStatus,
    private val userSession: UrlParamResolver,
    val dataSource: RouteResolver,
    val preferences: RouteNavigator,
    private val deferredCommands: Deferrer,
    val logger: RemoteStateRegistry,
) : ViewModel() {
    /**
     * Sends a check-in of [ticketReference] (the scanned code) at [accountReference] (the screen's checkinUrl), or
     * stores it as a deferred command if the call throws anything other than the server's refusal (ThuziHttpException).
     */
    internal suspend fun checkIn(ticketReference: String, accountReference: String) {
        // Without a project name nothing is sent or deferred; the call only logs and returns.
        val projectId = projectStore.name ?: run {
            logger.warn("Trying to check in with no project")
            return
        }
        // The !! throws when there is no current token, and because this is outside the try, that
        // case is never deferred.
        val jwt = userSession.projectStore.thuziStore.userToken.get()!!
        val api = FanscanApiCaller(
            jwt = jwt,
            thuziAPI = networkClient
        )

        try {
              api
                  .checkIn(
                      basePath = accountReference,
                      itemId = ticketReference,
                      action = CHECK_IN_ACTION,
                  )
        } catch (n: ThuziHttpException) {
            // The server's refusal is rethrown unchanged, so only other exceptions become deferred commands.
            throw n
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            // The check-in failed, so it is stored as a deferred command instead
            val useCaseData = FanscanCheckIn(
                checkInUrl = accountReference,
                moduleId = ticketReference,
                project = projectId,
            )
            // The payload holds both references and projectId, but not fanscanId or the token.
            val payload = (
                Instances.unwrap(
                    AppDependencies.instance()
                        .resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
                ) as Json
            )
                .encodeToString(
                    FanscanCheckIn.serializer(),
                    useCaseData,
                ).toByteArray()
            // A failure in serialization or in defer here is not caught and reaches the caller.
            deferredCommands.defer(
                DeferredCommandState(
                    key = DeferredCommandKeys.key.value,
                    data = payload
                )
            )
        }
    }

    companion object {
        /** The action of a scan: `<checkinUrl><code>/checkin`. Chosen here; to be checked against the Thuzi API. */
        const val CHECK_IN_ACTION = "checkin"
    }
}
