package repositories

import com.allevan.core.content.initialcontent.RunConfiguration
import com.allevan.core.content.norritia.ProjectParams
import dependencies.AppDependencies
import dependencies.inject
import java.io.File
import java.nio.file.Files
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
import projects.ProjectLookup
import stubs.StubServer

/**
 * The project switcher: another project's content, offered by its OTA server (stubs/ota/server.py),
 * is downloaded, processed and applied, and becomes the current project; a project with no content
 * fails the switch and the current project stays.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardRepositoryTest {
    private var server: StubServer? = null
    private val container = AppDependencies.instance()
    private val runContent = container.inject<RunConfiguration>().content

    @After fun stop() { server?.close() }

    /** The OTA server's directory: one archive of [project] (a Services recipe) in the app's schema. */
    private fun otaServer(project: String): String {
        val dir = Files.createTempDirectory("ota").toFile()
        val source = Files.createTempDirectory("content").toFile()
        File(source, "config.json").writeText("""{"recipes":[{"key":{"name":"Services","version":1},"enabled":true}]}""")
        File(source, "services.json").writeText("""{"start":false}""")
        val parameters = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        ZipFile(File(dir, "$project-3.zip"), runContent.secret.toCharArray()).use { zip ->
            source.listFiles()!!.forEach { zip.addFile(it, parameters) }
        }
        File(dir, "index.json").writeText("""[{"project":"$project","version":3,"schema":${runContent.schema},"file":"$project-3.zip"}]""")
        val port = StubServer("stubs/ota/server.py", dir.path).also { server = it }.port
        return "http://127.0.0.1:$port/contents"
    }

    @Test
    fun switchingToAnotherProjectMakesItsContentCurrent() = runBlocking {
        val url = otaServer("other-0001")
        assertEquals(runContent.project, container.inject<ProjectLookup>().currentProject())

        container.inject<DashboardRepository>().switchProject(ProjectParams("other-0001", url))

        assertEquals("other-0001", container.inject<ProjectLookup>().currentProject())
    }

    @Test
    fun aProjectWithNoContentFailsAndTheCurrentProjectStays() = runBlocking {
        val url = otaServer("other-0001")
        val failure = runCatching {
            container.inject<DashboardRepository>().switchProject(ProjectParams("missing-0001", url))
        }.exceptionOrNull()
        assertTrue(failure != null)
        assertEquals(runContent.project, container.inject<ProjectLookup>().currentProject())
    }
}
