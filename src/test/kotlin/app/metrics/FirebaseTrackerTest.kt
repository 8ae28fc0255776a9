/*
 * Checks that the app's MetricsService reaches Firebase Analytics only when the Services recipe
 * turns analytics on. A Robolectric shadow replaces logEvent and setAnalyticsCollectionEnabled and
 * records their calls in static lists, which clear empties after each test. applyServices builds
 * an AES-encrypted content zip holding a config that enables the Services recipe plus the given
 * services.json. It applies the zip through the container's ContentRepository for project
 * demo-0001. track then sends one event carrying a screen name, and within polls for results that
 * arrive on other threads.
 */
package app.metrics

import android.os.Bundle
import app.content.serializers.ContentRepository
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.screen.arguments.screenNameKey
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.manager.Content
import com.google.firebase.analytics.FirebaseAnalytics
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.nio.file.Files
import java.util.Collections
import kotlinx.coroutines.runBlocking
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The Firebase Analytics tracker behind the app's MetricsService, switched by the content's Services recipe ("analytics"). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FirebaseTrackerTest.RecordingFirebaseAnalytics::class])
class FirebaseTrackerTest {

    /** Stand-in at the Firebase SDK's edge only (its servers and Play services don't run here): records what it is given. */
    @Implements(FirebaseAnalytics::class)
    class RecordingFirebaseAnalytics {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            // Stored in the companion, so the test reads the calls without reaching the shadow
            // instance.
            events += name to params
        }

        @Implementation
        fun setAnalyticsCollectionEnabled(enabled: Boolean) {
            collection += enabled
        }

        companion object {
            /**
             * Synchronized, since the tracker may call the shadow from threads other than the
             * test's.
             */
            val events: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(mutableListOf())
            val collection: MutableList<Boolean> = Collections.synchronizedList(mutableListOf())
        }
    }

    @After
    fun clear() {
        // The lists are static and outlive the test instance, so they are emptied here.
        RecordingFirebaseAnalytics.events.clear()
        RecordingFirebaseAnalytics.collection.clear()
    }

    private fun applyServices(services: String) = runBlocking {
        val source = Files.createTempDirectory("content").toFile()
        // Only the Services recipe is listed and enabled in the config.
        File(source, "config.json").writeText("""{"recipes":[{"key":{"name":"Services","version":1},"enabled":true}]}""")
        File(source, "services.json").writeText(services)
        // The archive name and the project id below are both demo-0001, which later reaches
        // Firebase as group_id.
        val zip = File(Files.createTempDirectory("archive").toFile(), "demo-0001.zip")
        val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        // Each file is added at the archive root, encrypted with the same password ContentArchive
        // is given below.
        ZipFile(zip, "s3cret".toCharArray()).use { file -> source.listFiles()!!.forEach { file.addFile(it, parameters) } }
        val repository = AppDependencies.instance().inject<ContentRepository>()
        // process and apply both run inside runBlocking, so applyServices returns only after they
        // finish.
        repository.apply(repository.process(Content(ContentArchive(zip, "s3cret"), version = 1, schema = 1, project = "demo-0001"), true), true)
    }

    private fun track(name: String) = AppDependencies.instance().inject<MetricsService>().track(object : EventVisitor {
        // The visitor is handed a MetricsProvider; the screen name "Home" should reach Firebase as
        // SCREEN_CLASS.
        override fun visit(metrics: MetricsProvider) = metrics.logEvent(EventName(name), mapOf(EventParameter.screenNameKey to "Home"))
    })

    private fun within(millis: Long, check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        // Sleeps 20 ms between checks, and check runs once more at the end, so the result reflects
        // the state at return even after a timeout.
        while (!check() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return check()
    }

    @Test
    fun anEventReachesFirebaseWhileAnalyticsIsOn() {
        // The top-level start is false but analytics start is true, so only analytics is switched
        // on.
        applyServices("""{"start":false,"settings":{"analytics":{"start":true}}}""")
        // Tracking waits until the shadow has seen collection enabled.
        assertTrue(within(5_000) { RecordingFirebaseAnalytics.collection.lastOrNull() == true })
        track("widget-tap")
        assertTrue(within(5_000) { RecordingFirebaseAnalytics.events.isNotEmpty() })
        // single fails unless exactly one event was logged.
        val (name, params) = RecordingFirebaseAnalytics.events.single()
        // Firebase's names: sanitized event, screen_name sent as screen_class, the project as group_id.
        assertEquals("widget_tap", name)
        assertEquals("Home", params!!.getString(FirebaseAnalytics.Param.SCREEN_CLASS))
        assertEquals("demo-0001", params.getString("group_id"))
    }

    @Test
    fun switchedOffFirebaseGetsNothing() {
        // The reverse of the first test: the top-level start is true and analytics start is false.
        applyServices("""{"start":true,"settings":{"analytics":{"start":false}}}""")
        track("widget_tap")
        // Waits out the full second to give a late event time to arrive; the return value is
        // ignored.
        within(1_000) { RecordingFirebaseAnalytics.events.isNotEmpty() }
        assertTrue(RecordingFirebaseAnalytics.events.isEmpty())
        // none { it } allows calls that disable collection but no call that enables it.
        assertTrue(RecordingFirebaseAnalytics.collection.none { it })
    }
}
