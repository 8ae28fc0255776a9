/*
 * Robolectric tests for Mixpanel delivery. Applying content through ContentRepository fills the
 * ConfigurationHolder, and MixpanelService then posts tracked events to a stub server whose URL
 * comes from a system property. The stub writes one JSON line per received event to a temporary
 * log, and sentEvents polls that log. tearDown closes the stub and clears the property so it does
 * not reach later tests. The second test checks that track returns false both before any token
 * exists and after the service is disabled.
 */
package com.allevan.mixpanel

import analytics.MixpanelTrackerProvider
import app.content.serializers.ContentRepository
import app.mixpanel.MixpanelService
import app.ui2.FilterOptionTapEventAnalytics
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.manager.Content
import com.allevan.mixpanel.recipe.MixpanelConfiguration
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import mixpanel.ConfigurationHolder
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import tracking.trackEvent

/**
 * The content's Mixpanel recipe ({token, sendEmail}) configures the Mixpanel service; an analytics
 * event tracked through the app's metrics provider reaches the Mixpanel tracker, which posts it
 * with the project to the ingestion server (stubs/mixpanel) the `mixpanel.server.url` setting names.
 */
@RunWith(RobolectricTestRunner::class)
class MixpanelTrackingTest {

    /**
     * A fresh log and stub for every test, since JUnit builds a new instance of the class for each
     * test method.
     */
    private val log = File.createTempFile("mixpanel", ".jsonl")
    private val server = StubServer("stubs/mixpanel/server.py", log.path)

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(MixpanelService.SERVER_URL_SETTING)
    }

    /**
     * Builds an AES-encrypted zip holding a config.json that enables the Mixpanel recipe at
     * version 2, plus the given mixpanel.json. The zip's name matches the project that the first
     * test passes to Content.
     */
    private fun archive(mixpanel: String): File {
        val source = Files.createTempDirectory("content").toFile()
        File(source, "config.json").writeText("""{"recipes":[{"key":{"name":"Mixpanel","version":2},"enabled":true}]}""")
        File(source, "mixpanel.json").writeText(mixpanel)
        val zip = File(Files.createTempDirectory("archive").toFile(), "demo-0001.zip")
        val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        ZipFile(zip, "s3cret".toCharArray()).use { file -> source.listFiles()!!.forEach { file.addFile(it, parameters) } }
        return zip
    }

    private fun sentEvents(count: Int): List<JSONObject> {
        // Polls every 50 ms until the log has at least count lines or 10 seconds have passed, then
        // parses whatever lines are there. A timeout does not throw, so a short log is caught by
        // the caller's assertions.
        val deadline = System.currentTimeMillis() + 10_000
        while (log.readLines().size < count && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return log.readLines().map { JSONObject(it) }
    }

    @Test
    fun contentRecipeConfiguresTheTrackerAndEventsReachTheServer() = runBlocking {
        // Set before the container is used, so the service posts to the stub's port.
        System.setProperty(MixpanelService.SERVER_URL_SETTING, "http://127.0.0.1:${server.port}")
        val container = AppDependencies.instance()
        val repository = container.inject<ContentRepository>()
        val content = Content(ContentArchive(archive("""{"token":"tok-123","sendEmail":false}"""), "s3cret"), version = 1, schema = 1, project = "demo-0001")
        // process followed by apply brings the archive's recipe into effect, after which the
        // holder carries the token and sendEmail from mixpanel.json.
        repository.apply(repository.process(content, true), true)
        assertEquals(MixpanelConfiguration("tok-123", false), container.inject<ConfigurationHolder>().configFlow.value)

        // The services switch the tracker on; the event goes through the app's metrics provider.
        container.inject<MixpanelTrackerProvider>().setActive(true)
        // The filter-option tap event is posted under the name filter_select, with the content's
        // token and project among its properties.
        container.trackEvent(FilterOptionTapEventAnalytics("Music", "Stage", "stage"))

        val event = sentEvents(1).single()
        assertEquals("filter_select", event.getString("event"))
        val properties = event.getJSONObject("properties")
        assertEquals("tok-123", properties.getString("token"))
        assertEquals("demo-0001", properties.getString("project"))
        assertTrue(properties.toString().contains("Music"))
    }

    @Test
    fun nothingIsSentWhileSwitchedOffOrWithoutAToken() {
        System.setProperty(MixpanelService.SERVER_URL_SETTING, "http://127.0.0.1:${server.port}")
        val service = AppDependencies.instance().inject<MixpanelService>()
        service.enable()
        // No content has given a token yet.
        assertFalse(service.track("screen_view", JSONObject()))

        // Setting the flow directly supplies a token without any content, so only the disable call
        // can account for the next refusal.
        AppDependencies.instance().inject<ConfigurationHolder>().configFlow.value = MixpanelConfiguration("tok-123", true)
        service.disable()
        assertFalse(service.track("screen_view", JSONObject()))
        // With count 0 the poll returns at once, so this checks the lines present now.
        assertEquals(0, sentEvents(0).size)
    }
}
