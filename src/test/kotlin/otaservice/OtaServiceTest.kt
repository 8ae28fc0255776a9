/*
 * Runs OtaService against the OTA stub serving a temp directory whose index.json lists four
 * entries. Fetching for project demo at schema 1 without a passcode offers only version 2: version
 * 3 is a draft, version 4 has schema 2 and version 5 belongs to another project. With passcode
 * 1234 the draft is offered too, giving one published and one draft entry. Downloading the offered
 * entry copies demo-2.zip's bytes into demo's project cache directory.
 */
package otaservice

import app.storage2.StorageManager
import com.allevan.core.content.ota.OTAContent
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.StubServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The OTA server (stubs/ota/server.py) lists the project's contents of the app's schema, drafts
 * only with a passcode; the offered archive is downloaded into the project's cache.
 */
@RunWith(RobolectricTestRunner::class)
class OtaServiceTest {
    private var server: StubServer? = null

    @After fun stop() { server?.close() }

    private fun startStub(dir: File): Int =
        StubServer("stubs/ota/server.py", dir.path).also { server = it }.port

    @Test
    fun newerArchiveListedAndDownloaded() = runBlocking {
        val dir = Files.createTempDirectory("ota").toFile()
        // Varying bytes, so a truncated or reordered download would not compare equal.
        val bytes = ByteArray(4096) { (it * 7).toByte() }
        File(dir, "demo-2.zip").writeBytes(bytes)
        // Only demo-2.zip exists on disk; the other entries only need to be listed.
        File(dir, "index.json").writeText(
            """[{"project":"demo","version":2,"schema":1,"file":"demo-2.zip"},
               {"project":"demo","version":3,"schema":1,"type":"draft","file":"demo-3.zip"},
               {"project":"demo","version":4,"schema":2,"file":"demo-4.zip"},
               {"project":"other","version":5,"schema":1,"file":"other-5.zip"}]""")
        val port = startStub(dir)
        val service = OtaService(AppDependencies.instance().inject<StorageManager>(), AppDependencies.instance().inject<Json>())
        val url = "http://127.0.0.1:$port/contents"
        val ttl = Duration.ofSeconds(5)

        // Arguments are project, schema 1 and a null passcode.
        val offered = service.fetchContents(url, "demo", 1, null, ttl)
        assertEquals(listOf(2), offered.map { it.version })
        assertEquals(listOf(OTAContent.Type.Published, OTAContent.Type.Draft),
            service.fetchContents(url, "demo", 1, "1234", ttl).map { it.type })

        val archive = service.download(offered.single(), ttl)
        assertArrayEquals(bytes, archive.readBytes())
        // The archive is written directly into the project's cache directory, not into a
        // subdirectory.
        assertEquals(AppDependencies.instance().inject<StorageManager>().getProjectCacheStorage("demo"), archive.parentFile)
    }
}
