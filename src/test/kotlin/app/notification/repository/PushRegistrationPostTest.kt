/*
 * Exercises the registration store bound in the app container against a Python stub server, which
 * the tests read back as one JSON object per line of a temp log file. Each test points the
 * ConfigurationHolder at a URL, sets the locale, and calls register. It then checks the logged
 * method, body and authorization header, plus the store's lastRegistration. startStub has to run
 * before register so that the configuration already names the stub's URL, and stopStub closes the
 * server after every test.
 */
package app.notification.repository

import app.content3.UrlParamResolver
import com.allevan.core.recipe.CoreConfiguration
import configuration.ConfigurationHolder
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.StubServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushRegistrationPostTest {

    /**
     * Nullable because aFailedRegistrationIsNotStored never starts a stub; stopStub then has
     * nothing to close.
     */
    private var server: StubServer? = null
    /**
     * The stub is given this file's path and writes its request log there; logged() parses it line
     * by line.
     */
    private val log: File = File.createTempFile("notifications", ".log")
    private val app = AppDependencies.instance()

    /** Starts stubs/notifications/server.py on a free loopback port and points the configuration at it. */
    private fun startStub(): String {
        // StubServer chooses the port; the instance is kept so that stopStub can close it.
        val port = StubServer("stubs/notifications/server.py", log.path).also { server = it }.port
        val url = "http://127.0.0.1:$port/registrations"
        // Replacing the flow's value is what sends the store's requests to the stub, so this must
        // happen before any register call.
        app.inject<ConfigurationHolder>().flow.value = CoreConfiguration(notifications = CoreConfiguration.Notifications(url))
        return url
    }

    private fun setLocale(locale: Locale) {
        app.locales = listOf(locale)
        // The tests expect the chosen locale in the request body and the stored registration as a
        // language-country tag, e.g. Locale.FRANCE gives "fr-FR".
        app.reset()
    }

    /**
     * Every log line must be one JSON object; an unparsable line throws and fails the test.
     */
    private fun logged(): List<JsonObject> = log.readLines().map { Json.parseToJsonElement(it).jsonObject }

    @After
    fun stopStub() {
        server?.close()
    }

    @Test
    fun registersTheTokenOnceSignedAndStoresTheRegistration() {
        val url = startStub()
        setLocale(Locale.FRANCE)
        // The cast gives access to pushToken and lastRegistration, which the assertions read from
        // the concrete type.
        val store = app.inject<RegistrationStore>() as ConcreteRegistrationStore
        store.setPushToken("tok-1")
        assertEquals("tok-1", store.pushToken)
        runBlocking {
            store.register("tok-1")
            // Unchanged registration: not sent again.
            store.register("tok-1")
        }
        // single() throws if the second, unchanged register call also reached the stub, so this
        // line is the check that a duplicate is skipped.
        val request = logged().single()
        assertEquals(
            Json.parseToJsonElement("""{"registration_token":"tok-1","platform":"android","locale":"fr-FR","is_optin":${store.isEnabled}}"""),
            request["body"],
        )
        // Signed by the bound SigningService: the installation nonce, then the HMAC-SHA256 in Base64.
        val nonce = app.inject<UrlParamResolver>().storageReader.installationId.get()
        // The !! fails the test if the request carried no authorization field.
        val signature = request["authorization"]!!.jsonPrimitive.content
        // The pattern is the nonce, a colon, then 43 Base64 characters and one '='. That is the
        // 44-character Base64 length of a 32-byte HMAC-SHA256 digest: 30 bytes make 40 characters,
        // and the last 2 bytes make 3 characters plus padding.
        assertTrue(signature, signature.matches(Regex("${Regex.escape(nonce)}:[A-Za-z0-9+/]{43}=")))
        // The stored registration keeps the URL it was sent to and its locale, which is what a
        // later register call is compared against.
        assertEquals(url, store.lastRegistration?.apiUrl)
        assertEquals("fr-FR", store.lastRegistration?.locale)
    }

    @Test
    fun aChangedLocaleUnregistersThenRegistersAgain() {
        startStub()
        // No cast is needed here, because only register from the RegistrationStore type is called.
        val store = app.inject<RegistrationStore>()
        setLocale(Locale.FRANCE)
        runBlocking { store.register("tok-1") }
        setLocale(Locale.GERMANY)
        runBlocking { store.register("tok-1") }
        // Going from fr-FR to de-DE makes the second register first delete the old registration
        // and then post again, giving exactly three logged requests in this order.
        assertEquals(listOf("POST", "DELETE", "POST"), logged().map { it["method"]!!.jsonPrimitive.content })
        // Only the last POST is expected to carry the new locale.
        assertEquals("de-DE", logged().last()["body"]!!.jsonObject["locale"]!!.jsonPrimitive.content)
    }

    @Test
    fun aFailedRegistrationIsNotStored() {
        // Nothing listens at the API URL, so the POST fails; the failure is logged, not stored.
        app.inject<ConfigurationHolder>().flow.value =
            CoreConfiguration(notifications = CoreConfiguration.Notifications("http://127.0.0.1:${StubServer.freePort()}/registrations"))
        // No stub is started here, so server stays null and stopStub does nothing.
        val store = app.inject<RegistrationStore>() as ConcreteRegistrationStore
        runBlocking { store.register("tok-1") }
        // A null lastRegistration after the failed POST shows that nothing was saved for a later
        // call to compare against.
        assertNull(store.lastRegistration)
    }
}
