package app.bindings2

import api.ThuziAPI
import api.ThuziHttpException
import app.content3.UrlParamResolver
import app.remotestate.registry.RemoteStateRegistry
import com.allevan.core.deferredcommand.DeferredCommandKey
import com.allevan.core.deferredcommand.DeferredCommandState
import com.allevan.thuzi.fanscan.FanscanCheckIn
import com.allevan.thuzi.localstorage.thuziStore
import deferredcommand.DeferredCommand
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json

/**
 * The deferred command `Thuzi.FanScan`: sends a check-in queued while offline (a [FanscanCheckIn]) with the
 * token of the project it was scanned in. Done when the server answers, accepting or refusing it; kept, with one
 * more attempt counted, while the server can't be reached, until [MAX_ATTEMPTS].
 */
class FanscanDeferredCommand(
    private val thuziAPI: ThuziAPI,
    private val localStorage: UrlParamResolver,
    private val json: Json,
    private val logger: RemoteStateRegistry,
) : DeferredCommand {

    override val key: DeferredCommandKey
        get() = DeferredCommandKeys.key.value

    override suspend fun run(state: DeferredCommandState): Collection<DeferredCommandState> {
        val data = state.data ?: return emptyList()
        val checkIn = json.decodeFromString(FanscanCheckIn.serializer(), data.decodeToString())
        val jwt = localStorage.withProject(checkIn.project).projectStore.thuziStore.userToken.get()
            ?: return emptyList<DeferredCommandState>().also { logger.warn("Dropping a check-in of ${checkIn.project}: no attendee token") }
        return try {
            FanscanApiCaller(jwt, thuziAPI).checkIn(checkIn.checkInUrl, checkIn.moduleId, FanscanViewModel.CHECK_IN_ACTION)
            emptyList()
        } catch (refused: ThuziHttpException) {
            logger.warn("Check-in of ${checkIn.moduleId} refused: ${refused.code}")
            emptyList()
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (e: Exception) {
            checkIn.attempts += 1
            if (checkIn.attempts >= MAX_ATTEMPTS) {
                emptyList()
            } else {
                listOf(DeferredCommandState(state.key, json.encodeToString(FanscanCheckIn.serializer(), checkIn).toByteArray(), state.id))
            }
        }
    }

    companion object {
        /** Sends tried before a queued check-in is given up. Chosen here; nothing in the app names it. */
        const val MAX_ATTEMPTS = 5
    }
}
