/*
 * Drives the registration manager directly against the thuzi stub server. Each registration writes
 * a configuration pointing at the stub, loads it into the recipe holder, decodes an
 * attendeeAuthenticated message into RegistrationData and hands it to the manager. The stub
 * accepts only the token it was started with, so "tok-1" registers and any other token fails with
 * an IOException. Results are read back through the project store's thuzi storage, the injected
 * manager and the Thuzi.Registration condition evaluator, all taken from the same app container.
 */
package manager

import app.conditions2.JsonConditionEvaluator
import app.content3.UrlParamResolver
import com.allevan.core.conditions.ConditionInfo
import com.allevan.thuzi.account.registration.model.RegistrationData
import com.allevan.thuzi.account.registration.model.RegistrationResponse
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recipe.RegistrationConfigurationHolder
import registration.ThuziRegistrationManager
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class DefaultRegistrationManagerTest {

    /**
     * Its second argument is the token the stub accepts; the two tests use a matching token and a
     * mismatched one.
     */
    private val server = StubServer("stubs/thuzi/server.py", "tok-1")
    /**
     * Lenient decoder, so message fields the serializers don't declare are skipped instead of
     * failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Closes the stub after every test so it does not outlive the test that started it.
     */
    @After
    fun stopStub() = server.close()

    /**
     * Computed on each read because the port is only known once the stub runs; the trailing slash
     * is kept because the stored apiUrl is compared against this exact string.
     */
    private val apiUrl get() = "http://127.0.0.1:${server.port}/"

    /** Applies the registration configuration as the content gives it, then posts the page's message. */
    private fun register(token: String) {
        // The holder loads from a directory, so the configuration is written as registration.json
        // into a fresh temp directory.
        val directory = kotlin.io.path.createTempDirectory("content").toFile()
        java.io.File(directory, "registration.json").writeText(
            """{"apiUrl":"$apiUrl","activationUrl":"https://reg.test/activate","userStateUpdateUrl":"https://reg.test/state",
               "brandId":"b","eventId":"e","project":"pax","analytics":{"screenName":"thuzi_registration"},
               "accountDeletionApiUrl":"https://reg.test/delete"}""",
        )
        // Loaded before the manager runs; the apiUrl the store holds after registration is the one
        // written here.
        runBlocking { AppDependencies.instance().inject<RegistrationConfigurationHolder>("recipe").loadFromFile(directory) }
        // Decoded in two stages, as a page message would be: the envelope first, then its data
        // element into RegistrationData.
        val message = json.decodeFromString(
            RegistrationResponse.serializer(),
            """{"type":"attendeeAuthenticated","data":{"qrCode":"QR-1","attendeeId":"a-42","authToken":"$token",
               "authTokenExpiresOn":"2030-01-01T00:00:00Z","attendee":{"firstName":"Ada"}}}""",
        )
        val data = json.decodeFromJsonElement(RegistrationData.serializer(), message.data)
        // The cast throws if the container binds some other implementation of the manager
        // interface.
        val manager = AppDependencies.instance().inject<ThuziRegistrationManager>() as DefaultRegistrationManager
        // Throws when the stub refuses the token, which the rejection test expects.
        runBlocking { manager.register(data) }
    }

    /**
     * True when the Thuzi.Registration condition matches the given isRegistered value, so
     * registeredCondition(true) reads as "is registered".
     */
    private fun registeredCondition(isRegistered: Boolean): Boolean =
        AppDependencies.instance().inject<JsonConditionEvaluator>(ConditionInfo.Key("Thuzi.Registration"))
            .matches(Json.parseToJsonElement("""{"isRegistered":$isRegistered}"""))

    @Test
    fun registrationStoresTheAttendeeTokenAndApiUrl() {
        assertFalse(registeredCondition(true))

        register("tok-1")

        val store = AppDependencies.instance().inject<UrlParamResolver>().projectStore.thuziStore
        assertEquals("tok-1", store.userToken.get())
        assertEquals(apiUrl, store.apiUrl.get())
        // The email is not in the posted message, so it reaches the state through the manager's
        // call to the stub.
        assertEquals("ada@example.org", store.state.get().attendee.email)
        // The session keeps the message's authTokenExpiresOn unchanged as expiresOn.
        assertEquals("2030-01-01T00:00:00Z", store.session.get()?.expiresOn)
        val manager = AppDependencies.instance().inject<ThuziRegistrationManager>()
        assertEquals("a-42", manager.attendeeId)
        assertEquals("ada@example.org", manager.email)
        assertTrue(registeredCondition(true))
    }

    @Test
    fun aRejectedTokenLeavesTheAttendeeUnregistered() {
        // A token mismatch comes out of register as an IOException.
        assertThrows(java.io.IOException::class.java) { register("wrong") }

        val store = AppDependencies.instance().inject<UrlParamResolver>().projectStore.thuziStore
        // Nothing from the refused message is stored, and the condition reads unregistered
        // whichever way it is asked.
        assertNull(store.userToken.get())
        assertFalse(registeredCondition(true))
        assertTrue(registeredCondition(false))
    }
}
