package manager

import api.ThuziAPI
import app.content3.UrlParamResolver
import com.allevan.thuzi.account.registration.model.RegistrationData
import com.allevan.thuzi.localstorage.ThuziState
import com.allevan.thuzi.localstorage.thuziStore
import com.allevan.thuzi.models.DeviceSession
import recipe.RegistrationConfigurationHolder
import registration.ThuziRegistrationManager
import dependencies.AppDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.remotestate.RemoteStateWriter
import com.allevan.core.remotestate.RemoteStateEntry
import com.allevan.core.remotestate.storeEntry
import com.allevan.thuzi.models.DispatchedThuziState

/**
 * The attendee's Thuzi registration: takes the web flow's result, checks its token against the Thuzi API and
 * stores the attendee, the token and the API URL in the project's Thuzi storage group.
 */
class DefaultRegistrationManager(
    private val localStorage: UrlParamResolver,
    private val configurationHolder: RegistrationConfigurationHolder,
    private val thuziAPI: ThuziAPI,
    private val remoteState: RemoteStateWriter,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) : ThuziRegistrationManager {

    override val attendeeId: String?
        get() = localStorage.projectStore.thuziStore.attendeeId.get()

    override val email: String?
        get() = localStorage.projectStore.thuziStore.state.get().attendee.email

    override fun update(data: RegistrationData) {
        // Outlives the registration screen, which closes as soon as it hands the result over.
        scope.launch {
            try {
                register(data)
            } catch (e: Exception) {
                AppDependencies.instance().logger.error("Thuzi registration failed", e)
            }
        }
    }

    /**
     * Registers the attendee of [data] (the `attendeeAuthenticated` message of the registration page). Throws,
     * storing nothing, when no registration configuration is applied or the API rejects the token.
     */
    suspend fun register(data: RegistrationData) {
        val configuration = configurationHolder.configuration
            ?: throw IllegalStateException("No Thuzi registration configuration is applied")
        val response = thuziAPI.attendee(configuration.apiUrl, data.authToken)
        val attendee = response.attendee
        val store = localStorage.projectStore.thuziStore
        store.userToken.set(data.authToken)
        store.apiUrl.set(configuration.apiUrl)
        store.attendeeId.set(data.attendeeId)
        store.qrCode.set(data.qrCode)
        store.session.set(DeviceSession(data.authToken, data.authTokenExpiresOn))
        val named = if (attendee.firstName == null) attendee.copy(firstName = data.attendee?.firstName) else attendee
        val cards = response.virtualAccessCards.map { it.cardId }
        store.state.set(store.state.get().copy(attendee = named, virtualAccessCards = cards, registered = true))
        store.registered.set(true)
        dispatchState()
    }

    /** The attendee's Thuzi state as the project's remote state ("thuzi"): registered, answers, postal code, cards. */
    override fun dispatchState() {
        val state = localStorage.projectStore.thuziStore.state.get()
        val dispatched = DispatchedThuziState(state.answers, state.attendee.postalCode, state.virtualAccessCards.orEmpty())
        remoteState.storeEntry(
            "thuzi",
            remoteState.json.encodeToJsonElement(DispatchedThuziState.serializer(), dispatched),
            RemoteStateEntry.Scope.PROJECT,
            false,
            null,
        )
    }

    /**
     * Removes every entry of the project's Thuzi storage group that the registration wrote (a stored "null" removes
     * an entry; each property, which holds its value, is set too) and writes back the unregistered defaults; the access
     * token (AuthTokens) goes with the session.
     */
    override fun clear() {
        val store = localStorage.projectStore.thuziStore
        listOf(store.userToken, store.apiUrl, store.attendeeId, store.qrCode)
            .forEach { store.localStorageContainer.put(it.key, "null"); it.set(null) }
        store.session.set(null)
        store.badges.set(emptyList())
        // Signed out before the state empties, so no reader sees a registered attendee with no name.
        store.registered.set(false)
        store.state.set(ThuziState())
    }
}
