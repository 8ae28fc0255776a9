/*
 * Builds an encrypted content archive with a config.json that enables the Services recipe plus a
 * given services.json, applies it through the container's ContentRepository, and polls
 * MixpanelTracker.enabled. Each test combines a top-level start value with a Mixpanel setting to
 * check which one decides the tracker's state.
 */
package app.services

import analytics.MixpanelTracker
import app.content.serializers.ContentRepository
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.manager.Content
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The content's Services recipe switches the Mixpanel tracker on or keeps it off. */
@RunWith(RobolectricTestRunner::class)
class ServiceManagerTest {

    private fun applyServices(services: String) = runBlocking {
        // Each call writes into fresh temp directories, so archives from different tests never
        // share files.
        val source = Files.createTempDirectory("content").toFile()
        File(source, "config.json").writeText("""{"recipes":[{"key":{"name":"Services","version":1},"enabled":true}]}""")
        File(source, "services.json").writeText(services)
        val zip = File(Files.createTempDirectory("archive").toFile(), "demo-0001.zip")
        // The files are AES-encrypted with the same password later given to ContentArchive, which
        // is what lets the repository open them.
        val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        ZipFile(zip, "s3cret".toCharArray()).use { file -> source.listFiles()!!.forEach { file.addFile(it, parameters) } }
        val repository = AppDependencies.instance().inject<ContentRepository>()
        val content = Content(ContentArchive(zip, "s3cret"), version = 1, schema = 1, project = "demo-0001")
        // process then apply, both called with true, takes the archive as far as applied content.
        repository.apply(repository.process(content, true), true)
    }

    /**
     * Polls every 20 ms until enabled or the deadline. With 0 the deadline has already passed, so
     * it reads the flag once, which is how the first test checks the starting state.
     */
    private fun trackerEnabledWithin(millis: Long): Boolean {
        val tracker = AppDependencies.instance().inject<MixpanelTracker>()
        val deadline = System.currentTimeMillis() + millis
        while (!tracker.enabled && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return tracker.enabled
    }

    @Test
    fun contentThatStartsMixpanelSwitchesTheTrackerOn() {
        assertFalse(trackerEnabledWithin(0))
        // A false top-level start with a Mixpanel start of true is expected to switch the tracker
        // on within five seconds.
        applyServices("""{"start":false,"settings":{"Mixpanel":{"start":true}}}""")
        assertTrue(trackerEnabledWithin(5_000))
    }

    @Test
    fun aServiceTheSettingsStopKeepsItsTrackerOff() {
        applyServices("""{"start":true,"settings":{"Mixpanel":{"start":false}}}""")
        // A true top-level start is overridden by the Mixpanel setting's false; the tracker must
        // stay off for the whole second.
        assertFalse(trackerEnabledWithin(1_000))
    }

    @Test
    fun aStartFromAMissingLocalStorageSettingKeepsTheTrackerOff() {
        // start holds a braced placeholder instead of a boolean; with nothing stored under it, the
        // tracker is expected to stay off.
        applyServices("""{"start":"{analyticsConsent}"}""")
        assertFalse(trackerEnabledWithin(1_000))
    }
}
