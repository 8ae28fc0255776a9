/*
 * Starts MainActivity on bundled content built from in-memory JSON files and checks session
 * behaviour: deep links, resumes that pick up newer content from an OTA stub, and the draft
 * passcode flow against a core API stub. content() assembles a recipe set whose Core recipe points
 * at the OTA and core API ports, so a stub must be started before the content that names it. Stubs
 * started through server() are collected and all closed after each test. offerNext() rewrites the
 * OTA index to offer next.zip a given number of versions above the running configuration, and a
 * pause and resume is then expected to fetch and apply it.
 */
package session

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.content2.AppOverlay
import com.allevan.app.MainActivity
import com.allevan.core.content.initialcontent.RunConfiguration
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import draftcontent.DraftContentManager
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer
import app.content3.UrlParamResolver
import app.entities.ScheduleItemEntity
import app.reminders.toEventSettings
import app.timeslot2.TimeSlotEntity
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import suppliers.DatabaseSupplier
import testcontent.eventDatabase
import testcontent.startMainActivity
import testcontent.startWithBundledContent
import testcontent.texts
import testcontent.waitFor
import testcontent.zipContent

/** The session as the app starts with a bundled content: redirects, resume with newer content, the draft prompt. */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {

    private val servers = mutableListOf<StubServer>()

    @After fun stop() = servers.forEach { it.close() }

    /**
     * Starts a stub, registers it for closing after the test and returns its port.
     */
    private fun server(script: String, vararg args: String) = StubServer(script, *args).also { servers += it }.port

    /**
     * The default ports are free ports with no stub behind them, so content that needs no server
     * still carries well-formed URLs.
     */
    private fun content(home: String, otaPort: Int = StubServer.freePort(), corePort: Int = StubServer.freePort()): Map<String, String> {
        // A WidgetCollection feature named by name, used both as the root and as a route's target.
        fun collection(name: String) = """{"key":{"name":"LorroRen.WidgetCollection","version":1},"params":{"name":"$name","analytics":{"screenName":"$name"}}}"""
        // A page holding one text widget.
        fun text(text: String) = """{"widgets":[{"key":"LorroRen.Widget.Text","params":{"text":"$text"}}]}"""
        return mapOf(
            "config.json" to """{"recipes":[${listOf("Core", "Colors", "RootView", "WidgetCollections", "Links")
                .joinToString(",") { """{"key":{"name":"$it","version":1},"enabled":true}""" }}]}""",
            "core.json" to """{"ota":{"name":"http://127.0.0.1:$otaPort/contents"},
                "transportLayer":{"url":"http://127.0.0.1:$corePort/check","token":"app-token"}}""",
            "colors.json" to """{"defaultTheme":{"default":{"statusBar":{"light":"DARK","dark":"LIGHT"},
                "base":{"background":{"light":"#FFFFFFFF"}},"background":{"primary":{"light":"#F4F0E8FF"}},
                "topBar":{"background":{"light":"#203040FF"},"title":{"light":"#FFFFFFFF"},"item":{"light":"#FFFFFFFF"}},
                "labels":{"regular":{"light":"#222222FF"}},"backgrounds":{"neutral":{"light":"#DDDDDDFF"}},"highlights":{"accent":{"light":"#CC3300FF"}},
                "text":{"primary":{"light":"#111111FF"},"secondary":{"light":"#555555FF"},"accent":{"light":"#CC3300FF"}}}}}""",
            "rootView.json" to """{"feature":${collection("home")}}""",
            "widgetCollections.json" to """{"instances":{"home":${text(home)},"info":${text("Info page")}}}""",
            "links.json" to """{"routeLinks":{"info":{"mode":"push","feature":${collection("info")}},
                "draft":{"mode":"execute","command":{"key":{"name":"LorroRen.DraftContent","version":1}}}},"featureLinks":{}}""",
        )
    }

    /**
     * A null link gives an ACTION_VIEW intent without data; the context for the intent comes from
     * the container.
     */
    private fun start(link: String? = null): ActivityController<MainActivity> =
        startMainActivity(Intent(Intent.ACTION_VIEW, link?.let(Uri::parse), AppDependencies.instance().inject(), MainActivity::class.java))

    /** The texts of the layout shown in the root container. */
    private fun MainActivity.shownTexts(): List<String> =
        supportFragmentManager.findFragmentById(R.id.containerView)?.view?.let { texts(it) } ?: emptyList()

    /**
     * Depth-first search for the first TextView whose text is exactly the given text.
     */
    private fun textView(view: View, text: String): TextView? = (view as? TextView)?.takeIf { it.text.toString() == text }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { textView(group.getChildAt(it), text) } }

    /**
     * Depth-first search for the first EditText, used to type into the passcode prompt.
     */
    private fun field(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { field(group.getChildAt(it)) } }

    @Test
    fun aDeepLinkOpensItsRouteOnTheShownRoot() {
        startWithBundledContent(content("Bundled home"))
        // The info route pushes the info collection, whose only text is "Info page".
        val activity = start("allevanpax://info").get()
        waitFor("the linked page") { "Info page" in activity.shownTexts() }
    }

    /** The OTA stub serving [dir], which offers nothing yet. */
    private fun otaServer(dir: File): Int {
        // An empty index, so the stub offers nothing until offerNext rewrites it.
        File(dir, "index.json").writeText("[]")
        return server("stubs/ota/server.py", dir.path)
    }

    /** Has [dir]'s OTA stub offer its `next.zip` as the run configuration's version + [later]. */
    private fun offerNext(dir: File, later: Int = 1) = AppDependencies.instance().inject<RunConfiguration>().content.let { run ->
        File(dir, "index.json").writeText("""[{"project":"${run.project}","version":${run.version + later},"schema":${run.schema},"file":"next.zip"}]""")
    }

    @Test
    fun aResumeAppliesTheNewerContentOfTheOtaServerAndItsRootIsShown() {
        val dir = Files.createTempDirectory("ota").toFile()
        val ota = otaServer(dir)
        // The bundled Core recipe names this stub, so resumes ask it for content.
        startWithBundledContent(content("Bundled home", otaPort = ota))
        val controller = start()
        waitFor("the bundled root") { "Bundled home" in controller.get().shownTexts() }

        // The archive is written before it is offered, so the index never lists a missing file.
        zipContent(File(dir, "next.zip"), content("Newer home", otaPort = ota))
        offerNext(dir)
        // Pausing and resuming is what makes the session ask the OTA server again.
        controller.pause().resume()
        waitFor("the newer root") { "Newer home" in controller.get().shownTexts() }
    }

    /** [content] whose root is the event schedule, and the content's event database holding the schedule item [item]. */
    private fun schedule(item: String, otaPort: Int): Pair<Map<String, String>, File> = content("", otaPort) + mapOf(
        "config.json" to """{"recipes":[${listOf("Core", "Colors", "RootView", "Event").joinToString(",") { """{"key":{"name":"$it","version":1},"enabled":true}""" }}]}""",
        "event.json" to """{"timeZone":"Europe/Paris","alarms":{"reminders":[{"minimumMinutes":15,"message":"%@ starts in 15 minutes"}]}}""",
        "rootView.json" to """{"feature":{"key":{"name":"Event.Schedule","version":1},"params":{"title":"Schedule","analytics":{"screenName":"schedule"},
            "selectedView":"list","displayMode":"daily","filteringInfo":{"predicate":"TAG music"},
            "favoritesEditing":{"add":{"icon":"plus","accessibilityLabel":"Add"},"remove":{"icon":"minus","accessibilityLabel":"Remove"}}}}}""",
    ) to eventDatabase(AppDependencies.instance().inject(), Files.createTempDirectory("content").toFile()) { db ->
        db.scheduleItemDao().insertAll(listOf(ScheduleItemEntity(1, 10, null, item, null, null, emptyList(), listOf("music"), emptyList())))
        // Schedule item 1 gets one time slot ending at 21:00 Paris time; the database is zipped
        // alongside the content.
        db.syncDao().publishItems(arrayListOf(TimeSlotEntity(1, 1, "2025-06-01T00:00:00+02:00", "2025-06-01T21:00:00+02:00", null)))
    }

    @Test
    fun aResumeWithTheScheduleShownAppliesTheNewerContentsEventDatabase() {
        val dir = Files.createTempDirectory("ota").toFile()
        val ota = otaServer(dir)
        // Bundled content and its event database, both naming the OTA stub.
        val (bundled, bundledFile) = schedule("Headliner", ota)
        startWithBundledContent(bundled, bundledFile)
        // Reminders are on: each new event configuration starts a reminders pass, which reads the database.
        shadowOf(AppDependencies.instance().inject<Context>() as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        toEventSettings(AppDependencies.instance().inject<UrlParamResolver>().projectStore).reminderTime.set(15)
        val controller = start()
        waitFor("the bundled schedule") { "Headliner" in controller.get().shownTexts() }

        // Ten rounds, each offering a version 1 to 10 above the bundled one, so each offer is
        // newer than the one applied before it.
        for (later in 1..10) {
            val (newer, newerDatabase) = schedule("Regatta $later", ota)
            zipContent(File(dir, "next.zip"), newer, newerDatabase)
            offerNext(dir, later)
            // Screens still read the database standing, which the apply closes, while the resume swaps it.
            val standing = AppDependencies.instance().inject<DatabaseSupplier>().get().value!!
            val reading = AtomicBoolean(true)
            // Four threads keep querying the old database throughout the swap; runCatching
            // swallows their failures once it is closed.
            repeat(4) { thread { while (reading.get()) runCatching { standing.scheduleItemDao().getForActivity(10) } } }
            try {
                controller.pause().resume()
                // The database the supplier publishes, which the schedule reads, holds the newer content's rows.
                waitFor("the newer content's schedule $later") { runBlocking(Dispatchers.IO) { runCatching {
                    AppDependencies.instance().inject<DatabaseSupplier>().get().value!!.scheduleItemDao().getForActivity(10).map { it.name }
                } }.getOrNull() == listOf("Regatta $later") }
                // Then waits until the shown schedule has that row.
                waitFor("the newer content's rows $later") { "Regatta $later" in controller.get().shownTexts() }
            } finally {
                // Stops the reader threads even when a wait throws, so they don't carry into the
                // next round.
                reading.set(false)
            }
        }
    }

    @Test
    fun theDraftPasscodePromptAppearsAndAWrongPasscodeIsRefused() {
        // The core stub is given the transportLayer token from content() and the passcode it
        // accepts.
        val core = server("stubs/coreapi/server.py", "app-token", "right-passcode")
        startWithBundledContent(content("Bundled home", corePort = core))
        // The draft link executes the LorroRen.DraftContent command, which shows the passcode
        // prompt.
        start("allevanpax://draft")
        waitFor("the passcode prompt") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        // Types into the prompt's first text field.
        field(prompt.window!!.decorView)!!.setText("wrong-passcode")
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The core API refuses it: an error alert, and drafts stay locked.
        waitFor("the error alert") { ShadowDialog.getLatestDialog().let { it !== prompt && it.isShowing } }
        // A refused passcode leaves no passcode on the draft manager.
        assertNull(AppDependencies.instance().inject<DraftContentManager>().passcode)
    }

    @Test
    fun theRightPasscodeUnlocksTheDraftContentWhichIsAppliedWithItsBadge() {
        // The draft is offered one version above the running configuration, with the same project
        // and schema.
        val run = AppDependencies.instance().inject<RunConfiguration>().content
        val dir = Files.createTempDirectory("ota").toFile()
        val ota = server("stubs/ota/server.py", dir.path)
        val core = server("stubs/coreapi/server.py", "app-token", "right-passcode")
        // The draft content names the same stubs, so OTA and core calls keep working after it is
        // applied.
        zipContent(File(dir, "draft.zip"), content("Draft home", ota, core))
        File(dir, "index.json").writeText(
            """[{"project":"${run.project}","version":${run.version + 1},"schema":${run.schema},"type":"draft","file":"draft.zip"}]"""
        )
        startWithBundledContent(content("Bundled home", ota, core))
        val activity = start("allevanpax://draft").get()
        waitFor("the passcode prompt") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        field(prompt.window!!.decorView)!!.setText("right-passcode")
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The passcode toggles draft mode: the session resumes, the OTA server offers the draft and it is applied.
        waitFor("the draft root") { "Draft home" in activity.shownTexts() }
        // Draft mode shows the badge overlay.
        assertTrue(AppDependencies.instance().inject<AppOverlay>().showsDraftBadge)
        // The badge lies over the screens; a touch on the shown text still reaches it.
        val text = textView(activity.window.decorView, "Draft home")!!
        var touched = false
        text.setOnTouchListener { _, _ -> touched = true; false }
        // Advances the main looper by 100 ms so the text is laid out before its position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The touch goes to the text's centre in window coordinates.
        val at = IntArray(2).also { text.getLocationInWindow(it) }
        // Dispatched at the decor view, so the touch must pass through whatever lies above, the
        // badge included; the listener returns false and does not consume it.
        activity.window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + text.width / 2f, at[1] + text.height / 2f, 0)
        )
        // The touch reached the text beneath the badge.
        assertTrue(touched)
    }
}
