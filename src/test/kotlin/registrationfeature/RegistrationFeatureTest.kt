/*
 * Exercises the Thuzi.Registration feature through the app container against the thuzi stub, which
 * accepts only tok-1. Before each test the content colours and project content are applied and a
 * registration configuration pointing at the stub is loaded. show() then builds the feature's
 * RegistrationFragment, attaches it to a themed activity and drains the main looper. Page messages
 * reach the fragment through the JavaScript interface on its web view, and results are read from
 * the project store's thuzi storage and the Thuzi.Registration condition. Device linking and the
 * account provider are resolved from the same container.
 */
package registrationfeature

import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.commands.JsonCommandFilter
import app.conditions2.JsonConditionEvaluator
import app.content3.UrlParamResolver
import app.feature.FeatureResolver
import app.registration2.RegistrationFragment
import com.allevan.core.conditions.ConditionInfo
import com.allevan.lorroren.accountprovider.AccountProvider
import com.allevan.lorroren.commands.system.CommandInfo
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import com.allevan.thuzi.localstorage.Attendee
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parameters.ArgsHolder
import recipe.RegistrationConfigurationHolder
import registration.RegistrationBridge
import resolution.Resolution
import stubs.StubServer
import testcontent.applyProjectContent
import testcontent.loadContentColors

/** Thuzi.Registration through the started app's container, against stubs/thuzi (the attendee API). */
@RunWith(RobolectricTestRunner::class)
class RegistrationFeatureTest {

    /**
     * Started per test instance and closed in stopStub.
     */
    private val server = StubServer("stubs/thuzi/server.py", "tok-1")
    private val container = AppDependencies.instance()
    /**
     * A getter, so each read goes through the container's current project store.
     */
    private val store get() = container.inject<UrlParamResolver>().projectStore.thuziStore

    @Before
    fun applyContent() {
        loadContentColors()
        applyProjectContent()
        // The registration recipe as the content gives it.
        val directory = kotlin.io.path.createTempDirectory("content").toFile()
        // apiUrl points at the stub; activationUrl is the page the web view loads when no
        // registrationUrl param is given.
        java.io.File(directory, "registration.json").writeText(
            """{"apiUrl":"http://127.0.0.1:${server.port}/","activationUrl":"https://reg.test/activate",
               "userStateUpdateUrl":"https://reg.test/state","brandId":"b","eventId":"e","project":"pax",
               "analytics":{"screenName":"Registration"},"accountDeletionApiUrl":"https://reg.test/delete"}""",
        )
        // Loaded through the recipe-tagged holder, which the feature reads its configuration from.
        runBlocking { container.inject<RegistrationConfigurationHolder>("recipe").loadFromFile(directory) }
    }

    @After
    fun stopStub() = server.close()

    private fun show(params: String): RegistrationFragment {
        // The params JSON becomes the FeatureInfo params; the cast throws if the resolver builds
        // another layout type.
        val layout = container.inject<FeatureResolver>().createLayout(
            FeatureInfo(FeatureKey("Thuzi.Registration", 1), Json.parseToJsonElement(params)),
        ) as RegistrationFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        // Runs pending main-thread work so the fragment and its web view are set up before the
        // caller inspects them.
        shadowOf(Looper.getMainLooper()).idle()
        return layout
    }

    /**
     * Fetches the object the fragment exposed to page scripts under BRIDGE_NAME.
     */
    private fun bridge(layout: RegistrationFragment): RegistrationBridge =
        shadowOf(layout.binding.webView).getJavascriptInterface(RegistrationFragment.BRIDGE_NAME) as RegistrationBridge

    private fun registered(isRegistered: Boolean): Boolean =
        container.inject<JsonConditionEvaluator>(ConditionInfo.Key("Thuzi.Registration"))
            .matches(Json.parseToJsonElement("""{"isRegistered":$isRegistered}"""))

    @Test
    fun theAuthenticatedAttendeeOfTheWebFlowIsStored() {
        val layout = show("{}")
        // With empty params the web view loads the configuration's activationUrl.
        assertEquals("https://reg.test/activate", shadowOf(layout.binding.webView).lastLoadedUrl)
        assertFalse(registered(true))

        // The message a page would send; tok-1 is the token the stub accepts.
        bridge(layout).postMessage(
            """{"type":"attendeeAuthenticated","data":{"qrCode":"QR-1","attendeeId":"a-42","authToken":"tok-1",
               "authTokenExpiresOn":"2030-01-01T00:00:00Z","attendee":{"firstName":"Ada"}}}""",
        )

        // The manager checks the token against the attendee API in the background.
        val until = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to 10 seconds because registration completes off the test
        // thread; if it never does, the asserts below fail.
        while (!store.registered.get() && System.currentTimeMillis() < until) Thread.sleep(50)
        assertTrue(registered(true))
        // The attendee id and token come from the message's data.
        assertEquals("a-42", store.attendeeId.get())
        assertEquals("tok-1", store.userToken.get())
    }

    @Test
    fun deviceLinkingLoadsItsUrlInTheShownRegistration() {
        // A registrationUrl is given so the linking URL must visibly replace it in the shown web
        // view.
        val layout = show("""{"registrationUrl":"https://reg.test/link"}""")
        val command = Resolution.unwrap(
            container.resolve(JsonCommandFilter::class, CommandInfo.Key("Thuzi.DeviceLinking"), ArgsHolder()),
        ) as JsonCommandFilter

        // The url argument is executed against the shown layout; first() takes the command's
        // result.
        val done = runBlocking { command.executeWith(Json.parseToJsonElement("""{"url":"https://reg.test/link?code=7"}"""), layout).first() }
        // Runs pending main-thread work before the web view's last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(done)
        assertEquals("https://reg.test/link?code=7", shadowOf(layout.binding.webView).lastLoadedUrl)
    }

    @Test
    fun aMalformedMessageIsRejectedAndAnUnknownOneIgnored() {
        val layout = show("{}")
        // A message without a type field fails to decode, and the exception reaches the caller.
        assertThrows(SerializationException::class.java) { bridge(layout).postMessage("""{"kind":"x"}""") }
        // An unknown type decodes but is ignored: the fragment stays added and nothing is
        // registered.
        bridge(layout).postMessage("""{"type":"somethingElse","data":{}}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(layout.isAdded)
        assertFalse(registered(true))
    }

    @Test
    fun accountProviderGivesTheRegisteredAttendee() {
        val provider = Resolution.unwrap(
            container.resolve(AccountProvider::class, AccountProvider.Key("Thuzi.AccountProvider", 1), ArgsHolder()),
        ) as AccountProvider
        // Before any attendee is stored the provider reports empty info.
        assertTrue(runBlocking { provider.getInfo().first() }.info.isEmpty())

        store.state.set(store.state.get().copy(attendee = Attendee(firstName = "Ada", lastName = "Lovelace", email = "ada@example.org")))
        // With the attendee set and registered true, the provider reports exactly first name, last
        // name and email.
        store.registered.set(true)

        val info = runBlocking { provider.getInfo().first() }.info
        assertEquals(mapOf("firstName" to "Ada", "lastName" to "Lovelace", "email" to "ada@example.org"), info)
    }
}
