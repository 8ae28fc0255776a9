package app.notification.repository

import app.api.postSignedJson
import app.auth.signing.SigningService
import app.content3.InstallationIdStore
import app.content3.LocalStorage
import app.content3.StorageGroup
import app.notification.NotificationHelper
import app.remotestate.registry.RemoteStateRegistry
import app.secrets.SecretsHolder
import com.allevan.core.notification.repository.Registration
import configuration.ConfigurationHolder
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import projects.ProjectLookup
import com.allevan.core.notification.service.Registration as RegistrationRequest

/**
 * Registers the device's push token with the push-registration API of the applied content
 * (CoreConfiguration.notifications.apiUrl): POSTs {registration_token, platform, locale, is_optin}
 * signed with the "notificationRegistrationApi" secret. The token and the last accepted
 * Registration are kept in the installation's "notificationRepository" storage group, so an
 * unchanged registration is not sent again.
 */
internal class ConcreteRegistrationStore(
    private val configuration: Lazy<ConfigurationHolder>,
    private val projects: Lazy<ProjectLookup>,
    private val localStorage: Lazy<LocalStorage>,
    private val json: Lazy<Json>,
    private val notifications: Lazy<NotificationHelper>,
    private val secrets: Lazy<SecretsHolder>,
    private val signing: Lazy<SigningService>,
    private val logger: Lazy<RemoteStateRegistry>,
) : RegistrationStore {

    private val storage: StorageGroup
        get() = StorageGroup("notificationRepository", InstallationIdStore(localStorage.value))

    /** The stored push token, "" when none was stored. */
    val pushToken: String
        get() = storage.let { it.localStorageContainer.get(it.keyOf("currentPushToken")) }
            ?.let { json.value.decodeFromString(String.serializer().nullable, it) } ?: ""

    /** The registration the API last accepted, null when nothing is registered. */
    var lastRegistration: Registration?
        get() = storage.let { it.localStorageContainer.get(it.keyOf("lastRegistration")) }
            ?.let { json.value.decodeFromString(Registration.serializer().nullable, it) }
        set(value) = storage.let {
            it.localStorageContainer.put(it.keyOf("lastRegistration"), json.value.encodeToString(Registration.serializer().nullable, value))
        }

    override fun setPushToken(pushToken: String) {
        storage.let {
            it.localStorageContainer.put(it.keyOf("currentPushToken"), json.value.encodeToString(String.serializer().nullable, pushToken))
        }
    }

    /** The user's opt-in: whether the app may show notifications. */
    override val isEnabled: Boolean
        get() = notifications.value.areNotificationsEnabled()

    override suspend fun register(pushToken: String) {
        val apiUrl = configuration.value.flow.value?.notifications?.apiUrl
        // Without an API URL or a token there is nothing to register with; the stored
        // registration is cleared.
        if (apiUrl.isNullOrEmpty() || pushToken.isEmpty()) {
            lastRegistration = null
            return
        }
        val project = projects.value.currentProject()
        val locale = Locale.getDefault().toLanguageTag()
        val registration = Registration(apiUrl, project, pushToken, isEnabled, locale)
        if (registration == lastRegistration) return
        try {
            val apiKey = secrets.value.secrets["notificationRegistrationApi"]
                ?: throw IOException("notificationRegistrationApi secret missing")
            postSignedJson(
                apiUrl,
                signing.value.sign(null, apiKey),
                json.value.encodeToString(
                    RegistrationRequest.serializer(),
                    RegistrationRequest(pushToken, "android", locale, registration.isOptIn),
                ),
            )
            // Written only once the API accepted it, so a failed call is retried on the next pass.
            lastRegistration = registration
            logger.value.info("Successfully registered to notifications for $project")
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            logger.value.error("Failure to register notifications on $project", error)
        }
    }
}
