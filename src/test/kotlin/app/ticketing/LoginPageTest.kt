/*
 * Shows the Ticketing.Calrerel.Login onboarding page inside a PageHost fragment, after applying an
 * empty content for project demo-0001. The page's apiUrl points at a Python stub whose request log
 * is a temp file. Tests type an address and press the call-to-action, or feed a token through the
 * Ticketing.Calrerel.MagicLink command. They then watch LoginViewModel.getStep, the log text, any
 * alert, and PageHost.completed, which the page sets when it finishes. awaitUntil idles the main
 * looper and sleeps between checks for results that arrive after the click or command returns;
 * stop clears the root, closes the stub and deletes the log.
 */
package app.ticketing

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.commands.JsonCommandFilter
import app.content.serializers.ContentRepository
import app.onboarding2.LayoutResolver
import app.pages.id.PageIdentified
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.manager.Content
import com.allevan.lorroren.commands.system.CommandInfo
import com.allevan.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.lorroren.rootview.RootViewState
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer

/** The Calrerel login onboarding page (Ticketing.Calrerel.Login) as the onboarding shows it, against stubs/calrerel. */
@RunWith(RobolectricTestRunner::class)
class LoginPageTest {

    private val log = File.createTempFile("calrerel", ".log")
    /**
     * The stub starts when the test instance is built, and JUnit builds a new instance for every
     * test, so each test gets its own server and log.
     */
    private val server = StubServer("stubs/calrerel/server.py", log.path)
    private val container = AppDependencies.instance()

    @After
    fun stop() {
        RootViewState().interceptEvent(null)
        server.close()
        log.delete()
    }

    /** The onboarding's page host: records the page it is told is completed. */
    class PageHost : Fragment(), PageIdentified.PageStateHolder {
        /**
         * Stays null until the page reports a page id; the tests treat a non-null value as
         * completion.
         */
        var completed: String? = null
        /**
         * isGeneric is ignored, and a later call overwrites the recorded id.
         */
        override fun setPageId(pageId: String, isGeneric: Boolean) { completed = pageId }
        override fun getPageId(): String? = completed
        /**
         * The view carries R.id.parent_layout so that show() can add the page fragment into it.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = R.id.parent_layout }
    }

    /** A content applied (the signed calls name it), then the page the content describes, shown in its host. */
    private fun show(): Pair<PageHost, LoginViewModel> {
        // An empty recipe list is enough; the content only has to exist under the project name.
        val source = Files.createTempDirectory("content").toFile()
        File(source, "config.json").writeText("""{"recipes":[]}""")
        val zip = File(Files.createTempDirectory("archive").toFile(), "demo-0001.zip")
        val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        ZipFile(zip, "s3cret".toCharArray()).use { file -> source.listFiles()!!.forEach { file.addFile(it, parameters) } }
        val repository = container.inject<ContentRepository>()
        // The ContentArchive password must match the zip's AES password, or the archive cannot be
        // read.
        runBlocking { repository.apply(repository.process(Content(ContentArchive(zip, "s3cret"), version = 1, schema = 1, project = "demo-0001"), true), true) }

        val params = Json.parseToJsonElement(
            """{"apiUrl":"http://127.0.0.1:${server.port}/api/","magicLink":"allevanpax://calrerel",
               "images":{"enterEmail":"enter.png","emailSent":"sent.png"},"analytics":{"featureName":"Tickets"}}""",
        )
        // "calrerel-login" is the page id the page later reports to its host, which the first test
        // compares with completed.
        val page = container.inject<LayoutResolver>(OnboardingPageKey("Ticketing.Calrerel.Login", 1)).loadLayout("calrerel-login", params) as LoginViewModel
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val host = PageHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The page is added through the host's child fragment manager into parent_layout, so the
        // PageHost is its parent fragment.
        host.childFragmentManager.beginTransaction().add(R.id.parent_layout, page).commitNow()
        // stop passes null afterwards, so the root does not carry over to the next test.
        RootViewState().interceptEvent(host)
        return host to page
    }

    private fun awaitUntil(check: () -> Boolean) {
        // Up to 300 rounds of idling and 10 ms sleeps, about three seconds, before failing with an
        // error.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        error("condition not reached")
    }

    private fun magicLink(token: String, host: Fragment) = runBlocking {
        (container.inject<JsonCommandFilter>(CommandInfo.Key("Ticketing.Calrerel.MagicLink")))
            .executeWith(Json.parseToJsonElement("""{"token":"$token","routeLink":"allevanpax://tickets"}"""), host).first()
    }

    @Test
    fun enteredAddressGetsTheLinkAndItsTokenCompletesThePage() {
        val (host, page) = show()
        assertEquals(LoginViewModel.LoginStep.ENTER_EMAIL, LoginViewModel.getStep(page))
        page.binding().tieEmail.setText(" Fan@Example.com ")
        page.binding().leapbuttonCta.performClick()
        awaitUntil { LoginViewModel.getStep(page) == LoginViewModel.LoginStep.EMAIL_SENT }
        // This is a raw text match with a space after the colon, so it relies on the exact way the
        // stub writes the request to its log.
        assertTrue(log.readText().contains(""""user_email": "fan@example.com""""))
        assertEquals("fan@example.com", page.binding().tvEmailSent.text.toString())

        // true only says the command accepted the link; completion is awaited separately just
        // below.
        assertTrue(magicLink("magic-123", host))
        awaitUntil { host.completed != null }
        assertEquals("calrerel-login", host.completed)
    }

    @Test
    fun aRefusedTokenShowsTheErrorAndLeadsBackToTheAddress() {
        val (host, page) = show()
        // The stub is expected to refuse the token "forged", which should surface as an alert
        // instead of completing the page.
        assertTrue(magicLink("forged", host))
        awaitUntil { ShadowDialog.getLatestDialog() != null }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("ticketing.calrerel.login.validating_account.error.message", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the alert's positive button, the page is back at address entry and has not
        // reported completion to its host.
        assertEquals(LoginViewModel.LoginStep.ENTER_EMAIL, LoginViewModel.getStep(page))
        assertNull(host.completed)
    }

    @Test
    fun anInvalidAddressIsNotSent() {
        val (_, page) = show()
        page.binding().tieEmail.setText("not-an-address")
        page.binding().leapbuttonCta.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginViewModel.LoginStep.ENTER_EMAIL, LoginViewModel.getStep(page))
        // An empty log after one idle shows that an invalid address never produced a request to
        // the stub.
        assertEquals("", log.readText())
    }
}
