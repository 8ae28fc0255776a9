package repositories

import com.allevan.core.content.initialcontent.RunConfiguration
import com.allevan.core.content.norritia.ProjectParams
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import projects.ProjectLookup
import stubs.StubServer
import testcontent.otaProjectServer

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

    /** The OTA server offering [project]; gives its contents URL. */
    private fun otaServer(project: String): String =
        "http://127.0.0.1:${otaProjectServer(project).also { server = it }.port}/contents"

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
