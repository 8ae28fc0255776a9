package app.notification.repository

import android.content.Context
import app.auth.signing.SigningService
import app.content3.LocalStorage
import app.notification.NotificationHelperImpl
import app.secrets.SecretsHolder
import com.allevan.core.notification.repository.Registration
import com.allevan.core.recipe.CoreConfiguration
import configuration.ConfigurationHolder
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.StubServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import projects.ProjectLookup

@RunWith(RobolectricTestRunner::class)
class PushRegistrationPostTest {

    private var server: StubServer? = null
    private val log: File = File.createTempFile("notifications", ".log")

    /** Starts stubs/notifications/server.py on a free loopback port, logging accepted requests. */
    private fun startStub(): Int =
        StubServer("stubs/notifications/server.py", log.path).also { server = it }.port

    @After
    fun stopStub() {
        server?.close()
    }

    @Test
    fun registersTheTokenOnceAndStoresTheRegistration() {
        val url = "http://127.0.0.1:${startStub()}/registrations"
        Locale.setDefault(Locale.FRANCE)
        val app = AppDependencies.instance()
        val configuration = ConfigurationHolder().apply {
            flow.value = CoreConfiguration(notifications = CoreConfiguration.Notifications(url))
        }
        val store = ConcreteRegistrationStore(
            lazyOf(configuration),
            lazyOf(app.inject<ProjectLookup>()),
            lazyOf(app.inject<LocalStorage>()),
            lazyOf(app.inject<Json>("localStorage")),
            lazyOf(NotificationHelperImpl(app.inject<Context>())),
            lazyOf(SecretsHolder(mapOf("notificationRegistrationApi" to "key-1"))),
            lazyOf(SigningService { _, key -> "nonce:$key" }),
            lazyOf(app.logger),
        )
        store.setPushToken("tok-1")
        assertEquals("tok-1", store.pushToken)
        runBlocking {
            store.register("tok-1")
            // Unchanged registration: not sent again.
            store.register("tok-1")
        }
        val logged = Json.parseToJsonElement(log.readLines().single()).jsonObject
        assertEquals(
            Json.parseToJsonElement("""{"path":"/registrations","authorization":"nonce:key-1",
                "body":{"registration_token":"tok-1","platform":"android","locale":"fr-FR","is_optin":${store.isEnabled}}}"""),
            logged,
        )
        val project = app.inject<ProjectLookup>().currentProject()
        assertEquals(Registration(url, project, "tok-1", store.isEnabled, "fr-FR"), store.lastRegistration)
    }
}
