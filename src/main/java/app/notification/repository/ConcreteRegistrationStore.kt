package app.notification.repository

import app.api.postSignedJson
import app.auth.signing.SigningService
import app.content3.UrlParamResolver
import app.notification.NotificationHelper
import app.remotestate.registry.RemoteStateRegistry
import app.secrets.SecretsHolder
import com.allevan.core.networking.CoreRequest
import com.allevan.core.notification.repository.Registration
import configuration.ConfigurationHolder
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import projects.ProjectLookup
import storagegroups.notificationRepository

/**
 * Registers the device's push token with the push-registration API of the applied content
 * (CoreConfiguration.notifications.apiUrl): each [register] runs one [RegistrationFlow] pass over the
 * current configuration, which POSTs {registration_token, platform, locale, is_optin} signed with the
 * "notificationRegistrationApi" secret. The token and the last accepted Registration are kept in the
 * installation's "notificationRepository" storage group, so an unchanged registration is not sent
 * again; a changed one unregisters the previous one first.
 */
internal class ConcreteRegistrationStore(
    private val configuration: Lazy<ConfigurationHolder>,
    private val projects: Lazy<ProjectLookup>,
    val localStorageProvider: Lazy<UrlParamResolver>,
    private val json: Lazy<Json>,
    private val notifications: Lazy<NotificationHelper>,
    private val secrets: Lazy<SecretsHolder>,
    private val signing: Lazy<SigningService>,
    private val logger: Lazy<RemoteStateRegistry>,
) : RegistrationStore {

    /** One registration pass at a time; a pass releases it when it has its result. */
    private val mutex = Mutex()
    @Volatile private var pass: Any? = null

    val projectStorage: ProjectLookup get() = projects.value
    val analyticsTracker: RemoteStateRegistry get() = logger.value
    val signingClient = SigningClient()

    /** The stored push token, "" when none was stored. */
    val pushToken: String
        get() = localStorageProvider.value.storageReader.notificationRepository.currentPushToken.get()

    /** The registration the API last accepted, null when nothing is registered. */
    val lastRegistration: Registration?
        get() = localStorageProvider.value.storageReader.notificationRepository.lastRegistration.get()

    override fun setPushToken(pushToken: String) {
        localStorageProvider.value.storageReader.notificationRepository.currentPushToken.set(pushToken)
    }

    /** The user's opt-in: whether the app may show notifications. */
    override val isEnabled: Boolean
        get() = notifications.value.areNotificationsEnabled()

    override suspend fun register(pushToken: String) {
        val token = Any()
        mutex.lock(token)
        pass = token
        try {
            RegistrationFlow(
                configuration.value.flow.filterNotNull().take(1), this, pushToken, localStorageProvider.value, isEnabled,
            ).collect { }
        } finally {
            release(this)
        }
    }

    /** The push-registration API's calls, signed with the "notificationRegistrationApi" secret under the project's key id. */
    inner class SigningClient {
        suspend fun register(apiUrl: String, projectId: String, registration: CoreRequest.Registration) =
            postSignedJson(apiUrl, signature(projectId), json.value.encodeToString(CoreRequest.Registration.serializer(), registration))

        suspend fun unregister(apiUrl: String, projectId: String) =
            postSignedJson(apiUrl, signature(projectId), null, "DELETE")

        private fun signature(projectId: String): String {
            val apiKey = secrets.value.secrets["notificationRegistrationApi"]
                ?: throw IOException("notificationRegistrationApi secret missing")
            return signing.value.sign(projectId, apiKey)
        }
    }

    companion object {
        /** Ends the running pass of [repository]; a second release of the same pass does nothing. */
        fun release(repository: ConcreteRegistrationStore) {
            val token = repository.pass ?: return
            if (repository.mutex.holdsLock(token)) {
                repository.pass = null
                repository.mutex.unlock(token)
            }
        }

        /** The API URL with its `{param}` patterns filled from local storage. */
        fun resolveUrl(repository: ConcreteRegistrationStore, url: String): String =
            repository.localStorageProvider.value.substitute(url)

        /** The key id the request is signed under: the project's name. */
        fun resolveProject(repository: ConcreteRegistrationStore, project: String): String = project

        /** Runs the API calls of a pass off the caller's thread. */
        suspend fun <T> runSync(repository: ConcreteRegistrationStore, block: suspend () -> T): T =
            withContext(Dispatchers.IO) { block() }
    }
}
