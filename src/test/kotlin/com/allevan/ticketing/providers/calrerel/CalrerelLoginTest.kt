/*
 * These tests drive the Calrerel magic-link login against a Python stub server that each test
 * instance starts, with requests logged to a temp file. The view model's sendMagicLink and
 * verifyToken are checked by what they leave in calrerelStore. The Ticketing.Calrerel.MagicLink
 * command is checked for storing its token and following a route link. Full app runs started from
 * bundled content then check how deep links to the wallet, the login page and the magic link push
 * and pop screens. All of these read and write the same container, so the store read after a call
 * is the one the code under test wrote.
 */
package com.allevan.ticketing.providers.calrerel

import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import app.calrerel.login.CalrerelLoginViewModel
import app.drareno.layout.DrareNoLayout
import app.onboarding.OnboardingFragment
import app.ticketing.LoginViewModel
import app.commands.CommandParseException
import app.commands.JsonCommandFilter
import config.ConfigRecipeSource
import com.allevan.pax.R
import app.content3.UrlParamResolver
import com.allevan.lorroren.commands.system.CommandInfo
import dependencies.AppDependencies
import dependencies.inject
import app.content.serializers.ContentRepository
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.manager.Content
import java.io.File
import java.nio.file.Files
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.allevan.app.MainActivity
import parameters.ArgsHolder
import resolution.Resolution
import stubs.StubServer
import testcontent.loadContentColors
import testcontent.startMainActivity
import testcontent.startWithBundledContent
import testcontent.waitFor

/** The Calrerel magic-link login (the login page's view model, Ticketing.Calrerel.MagicLink) against stubs/calrerel. */
@RunWith(RobolectricTestRunner::class)
class CalrerelLoginTest {

    /**
     * The stub writes each request it receives here; the first test reads it to see exactly what
     * sendMagicLink sent.
     */
    private val log = File.createTempFile("calrerel", ".log")
    private val server = StubServer("stubs/calrerel/server.py", log.path)
    private val container = AppDependencies.instance()
    /**
     * The stub listens on a local port that is only known once it starts, so the API base URL is
     * built from server.port.
     */
    private val apiUrl = "http://127.0.0.1:${server.port}/api/"
    /**
     * A getter, so each read resolves the project store afresh rather than holding one captured
     * when the test was built.
     */
    private val store get() = container.inject<UrlParamResolver>().projectStore.calrerelStore

    @After
    fun stop() {
        // Stops the stub and removes its log after every test, so each test starts with a new
        // server and an empty log.
        server.close()
        log.delete()
    }

    /** The signed calls name the current content: a content is applied first. */
    private fun viewModel(): CalrerelLoginViewModel {
        val source = Files.createTempDirectory("content").toFile()
        // The content only needs a config with no recipes; what matters is that some content is
        // current.
        File(source, "config.json").writeText("""{"recipes":[]}""")
        val zip = File(Files.createTempDirectory("archive").toFile(), "demo-0001.zip")
        // Files are AES-encrypted, and the same password is handed to ContentArchive below so the
        // repository can open the archive.
        val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        ZipFile(zip, "s3cret".toCharArray()).use { file -> source.listFiles()!!.forEach { file.addFile(it, parameters) } }
        val repository = container.inject<ContentRepository>()
        // The archive is processed and then applied, making project "demo-0001" the current
        // content before the view model is resolved.
        runBlocking { repository.apply(repository.process(Content(ContentArchive(zip, "s3cret"), version = 1, schema = 1, project = "demo-0001"), true), true) }
        // The view model is resolved through the generic ViewModel binding keyed by its class,
        // then cast back.
        return container.inject<ViewModel>(CalrerelLoginViewModel::class.java) as CalrerelLoginViewModel
    }

    @Test
    fun magicLinkIsSentThenItsTokenVerifiedAndStored() {
        val model = viewModel()
        // The call returns true when the stub accepts the request.
        assertTrue(runBlocking { model.sendMagicLink(apiUrl, "fan@example.com", "allevanpax://calrerel") })
        // single() fails unless exactly one request was logged; parsing and re-serialising
        // normalises the JSON so the substring check below ignores whitespace.
        val sent = Json.parseToJsonElement(log.readLines().single()).toString()
        assertTrue(sent, sent.contains(""""body":{"user_email":"fan@example.com","link":"allevanpax://calrerel"}"""))
        // A successful send keeps the email in the store.
        assertEquals("fan@example.com", store.email.get())

        // A valid magic token is exchanged for the member token and session the stub returns, and
        // both are stored.
        assertTrue(runBlocking { model.verifyToken(apiUrl, "magic-123") })
        assertEquals("member-token-7", store.calrerelToken.get())
        assertEquals("member-7", store.session.get())
    }

    @Test
    fun anUnknownTokenIsRefusedAndNothingStored() {
        // A token the stub rejects gives false and leaves the token and the session null.
        assertFalse(runBlocking { viewModel().verifyToken(apiUrl, "forged") })
        assertNull(store.calrerelToken.get())
        assertNull(store.session.get())
    }

    @Test
    fun aRefusedMagicLinkKeepsTheEnterEmailStep() {
        // When the stub refuses the address, no email is stored, so there is no pending link.
        assertFalse(runBlocking { viewModel().sendMagicLink(apiUrl, "not-an-address", "allevanpax://calrerel") })
        assertNull(store.email.get())
    }

    /**
     * Resolves the command by its key with empty args; unwrap takes the value out of the
     * Resolution and the cast gives the JSON-params interface.
     */
    private fun command() = Resolution.unwrap(
        container.resolve(JsonCommandFilter::class, CommandInfo.Key("Ticketing.Calrerel.MagicLink"), ArgsHolder())
    ) as JsonCommandFilter

    @Test
    fun magicLinkCommandStoresTheTokenAndOpensTheRoute() {
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "content-links").apply { mkdirs() }
        File(folder, "links.json").writeText("""{"routeLinks":{"tickets":{"mode":"external","url":"https://tickets.example/pax"}},"featureLinks":{}}""")
        // The links file is loaded through the ConfigRecipeSource bound under "recipe", the one
        // the command's route lookup uses.
        runBlocking { container.inject<ConfigRecipeSource>("recipe").loadFromFile(folder) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        // The command is given a fragment that has a view and is attached to a real activity.
        val layout = ShownLayout()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()

        val params = Json.parseToJsonElement("""{"token":"magic-123","routeLink":"allevanpax://tickets"}""")
        // executeWith returns a flow; first() takes its first result, which is true when the
        // command succeeds.
        assertTrue(runBlocking { command().executeWith(params, layout).first() })
        // Draining the looper lets the route's activity start be recorded before it is asserted.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("magic-123", store.calrerelToken.get())
        // In external mode the route's URL is started as an activity, which the shadow application
        // records as the next started intent.
        assertEquals("https://tickets.example/pax", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    /** Starts the app at home with the wallet, the login and the magic link as route links; [open] follows a deep link. */
    private fun startAtHome(): ActivityController<MainActivity> {
        val login = """{"key":{"name":"LorroRen.Onboarding","version":1},"params":{"pages":[{"id":"calrerel-login",
            "key":{"name":"Ticketing.Calrerel.Login","version":1},"params":{"apiUrl":"$apiUrl","magicLink":"allevanpax://magic",
            "images":{"enterEmail":"a.png","emailSent":"b.png"}}}]}}"""
        // The wallet: a DrareNo screen using the Calrerel provider on the stub, whose featureLink
        // "ticketsLogin" points back to the login feature above.
        val wallet = """{"key":{"name":"Ticketing.DrareNo","version":1},"params":{"featureLink":"ticketsLogin","analytics":{"screenName":"Tickets"},
            "provider":{"key":{"name":"Ticketing.Provider.Calrerel","version":1},"params":{"apiUrl":"$apiUrl"}}}}"""
        // Three recipes are enabled. "tickets" and "login" present the wallet and the login page,
        // and "magic" runs the MagicLink command with token magic-123, which then opens "tickets".
        startWithBundledContent(mapOf(
            "config.json" to """{"recipes":[${listOf("RootView", "WidgetCollections", "Links")
                .joinToString(",") { """{"key":{"name":"$it","version":1},"enabled":true}""" }}]}""",
            "rootView.json" to """{"feature":{"key":{"name":"LorroRen.WidgetCollection","version":1},"params":{"name":"home","analytics":{"screenName":"Home"}}}}""",
            "widgetCollections.json" to """{"instances":{"home":{"widgets":[{"key":"LorroRen.Widget.Text","params":{"text":"Home"}}]}}}""",
            "links.json" to """{"routeLinks":{"tickets":{"mode":"present","feature":$wallet},"login":{"mode":"present","feature":$login},
                "magic":{"mode":"execute","command":{"key":{"name":"Ticketing.Calrerel.MagicLink","version":1},
                "params":{"token":"magic-123","routeLink":"tickets"}}}},"featureLinks":{"ticketsLogin":$login}}""",
        ))
        loadContentColors()
        // Returns only once the root feature's fragment is attached, so the tests start from home.
        return startMainActivity().also { controller -> waitFor("the root") { controller.get().supportFragmentManager.fragments.isNotEmpty() } }
    }

    private fun ActivityController<MainActivity>.open(link: String) = newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("allevanpax://$link")))

    /**
     * The login page is the last child of the top fragment when that is an OnboardingFragment;
     * otherwise this is null.
     */
    private fun FragmentManager.page() = (fragments.last() as? OnboardingFragment)?.childFragmentManager?.fragments?.lastOrNull() as? LoginViewModel

    @Test
    fun backClosesTheLoginPageAMagicLinkOpenedAtHome() {
        val controller = startAtHome()
        val screens = controller.get().supportFragmentManager
        // The link's token is not a member's: the wallet's fetch is refused and the login page shows.
        controller.open("magic")
        waitFor("the login page") { screens.page()?.view != null }
        // Each page over home hides it: the login page pushed from the presented wallet, then the wallet.
        assertEquals(PixelFormat.OPAQUE, screens.fragments.last().requireView().background?.opacity)
        // The first back pops only the login page; the wallet underneath then shows its message
        // view.
        controller.get().onBackPressed()
        waitFor("the wallet") { (screens.fragments.last() as? DrareNoLayout)?.view?.findViewById<View>(R.id.drareNoMessage)?.visibility == View.VISIBLE }
        assertEquals(PixelFormat.OPAQUE, screens.fragments.last().requireView().background?.opacity)
        assertTrue(screens.fragments.none { it is OnboardingFragment })
        controller.get().onBackPressed()
        // A second back removes the wallet, leaving home.
        waitFor("home") { screens.fragments.none { it is DrareNoLayout } }
    }

    @Test
    fun aMagicLinkLoginClosesTheLoginPageTheWayItWasOpened() {
        val controller = startAtHome()
        val screens = controller.get().supportFragmentManager
        fun open(link: String) = controller.open(link)
        fun page() = screens.page()

        // Pushed: the wallet, not logged in, opens its login; the link's token completes it and the wallet comes back.
        open("tickets")
        waitFor("the login page") { page()?.view != null }
        // Typing an email and tapping the call to action sends the magic link through the stub.
        page()!!.binding().tieEmail.setText("fan@example.com")
        page()!!.binding().leapbuttonCta.performClick()
        // The page moves to EMAIL_SENT only after the stub accepts the send.
        waitFor("the link sent") { LoginViewModel.getStep(page()!!) == LoginViewModel.LoginStep.EMAIL_SENT }
        open("magic")
        // The stub's two tickets are listed once the magic token has logged the member in.
        waitFor("the tickets") { (screens.fragments.last() as? DrareNoLayout)?.view?.findViewById<ViewGroup>(R.id.drareNoTickets)?.childCount == 2 }
        // The login page leaves no back-stack entry of its own; only the wallet remains.
        assertEquals(1, screens.backStackEntryCount)

        // Presented over the wallet: it closes the same way, one step back to the wallet.
        open("login")
        waitFor("the login page") { page()?.view != null }
        open("magic")
        // Presented over the wallet, the login page is dismissed by the magic link rather than
        // stacking a second wallet.
        waitFor("the login page closed") { screens.fragments.last() is DrareNoLayout }
        assertEquals(1, screens.backStackEntryCount)
        assertTrue(screens.fragments.none { it is OnboardingFragment })
    }

    @Test(expected = CommandParseException::class)
    fun magicLinkWithoutRouteLinkIsAParseError() {
        // The params lack routeLink, so the expected parse error comes before anything uses the
        // fragment; a bare, unattached Fragment is enough.
        command().executeWith(Json.parseToJsonElement("""{"token":"magic-123"}"""), Fragment())
    }
}

/** A shown layout with a view, as the app's screens are. */
class ShownLayout : Fragment() {
    /**
     * Returns a plain FrameLayout so the fragment has a view once committed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FrameLayout(inflater.context)
}
