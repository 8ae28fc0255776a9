/*
 * Checks the project switcher shown as an onboarding page: picking a listed project and continuing
 * moves to a switching screen, after which the project lookup reports the picked project. A stub
 * OTA server supplies the contents and is kept in server so @After can close it. The recipes make
 * onboarding the root feature, with the switcher as its one page. Further tests check that the
 * switch survives a recreated activity, that the back key keeps the user on the switcher, and that
 * a failed switch alerts, keeps the current project and returns to the switcher.
 */
package com.allevan.lorroren.multiproject

import testcontent.startMainActivity
import android.os.Looper
import android.view.KeyEvent
import android.widget.CheckedTextView
import androidx.fragment.app.FragmentActivity
import app.norritia.NorriTiaFragment
import app.norritia.ProjectSwitchingFragment
import app.onboarding.OnboardingFragment
import app.webview.config.RootConfig
import com.allevan.app.MainActivity
import com.allevan.core.content.initialcontent.RunConfiguration
import com.allevan.pax.R
import config.RecipeConfiguration
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import projects.ProjectLookup
import stubs.StubServer
import testcontent.otaProjectServer
import testcontent.loadContentColors
import testcontent.loadRecipe
import testcontent.waitFor

/** The project switcher onboarding page: the picked project's content becomes the app's, through the OTA server. */
@RunWith(RobolectricTestRunner::class)
class NorriTiaPageTest {
    private var server: StubServer? = null
    private val container = AppDependencies.instance()
    /**
     * Read once at construction, this is the project the app runs with before any switch, the
     * baseline the failure test expects to remain.
     */
    private val runContent = container.inject<RunConfiguration>().content

    @After fun stop() { server?.close() }

    /** The OTA server offering [project]; gives its contents URL. */
    private fun otaServer(project: String): String =
        "http://127.0.0.1:${otaProjectServer(project).also { server = it }.port}/contents"

    /** Starts the app with the switcher as its onboarding page, offering [project]; gives the shown page. */
    private fun startWithSwitcher(project: String): () -> Any? {
        // The server is always started for other-0001, while the project named in the recipe can
        // differ, which is how the failure test asks for content the server was not started with.
        val url = otaServer("other-0001")
        loadContentColors()
        loadRecipe(container.inject<RootConfig>("recipe"), """{"feature":{"key":{"name":"LorroRen.Onboarding","version":1},
            "params":{"pages":[],"redirectionId":"home"}}}""")
        loadRecipe(container.inject<RecipeConfiguration>("recipe"), """{"pages":[{"id":"switcher","key":{"name":"LorroRen.NorriTia","version":1},
            "params":{"projects":[{"name":"Pax East","date":{"start":"2027-03-01","end":"2027-03-04"},"content":{"project":"$project","otaApiUrl":"$url"}}],
            "onboardingAnalytics":{"featureName":"Festival"}}}]}""")
        val activity = startMainActivity().get()
        // The lambda looks the page up on each call, since the fragment in the page container
        // changes as the flow moves on; it gives null when onboarding is not the single fragment.
        return { (activity.supportFragmentManager.fragments.singleOrNull() as? OnboardingFragment)?.childFragmentManager?.findFragmentById(R.id.onboardingPageContainer) }
    }

    private fun pickFirstAndContinue(page: NorriTiaFragment) {
        val binding = page.binding!!
        assertFalse(binding.bMultiNorriTiaContinue.isEnabled)
        val row = binding.rvMultiNorriTia.getChildAt(0) as CheckedTextView
        // The row shows the name, a line break, then the start and end joined by a spaced dash.
        assertEquals("Pax East\n2027-03-01 - 2027-03-04", row.text.toString())
        row.performClick()
        binding.bMultiNorriTiaContinue.performClick()
    }

    @Test
    fun thePickedProjectsContentBecomesTheAppsContent() {
        val page = startWithSwitcher("other-0001")
        waitFor { (page() as? NorriTiaFragment)?.binding?.rvMultiNorriTia?.childCount == 1 }
        pickFirstAndContinue(page() as NorriTiaFragment)
        // The switching screen replaces the page first, and the project change is awaited
        // separately after it.
        waitFor { page() is ProjectSwitchingFragment }
        waitFor { container.inject<ProjectLookup>().currentProject() == "other-0001" }
        assertEquals("other-0001", container.inject<ProjectLookup>().currentProject())
    }

    @Test
    fun theSwitchStillCompletesWhenItsScreenIsRecreatedMeanwhile() {
        val data = container.inject<Json>().decodeFromString(ProjectSwitchingLayoutData.serializer(), """{"project":{"name":"Pax East",
            "content":{"project":"other-0001","otaApiUrl":"${otaServer("other-0001")}"}},"analytics":{"screenName":"Switching"}}""")
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, ProjectSwitchingFragment(data)).commitNow()
        // Recreating the activity destroys the fragment instance that started the switch, so
        // completion must not depend on that instance.
        screen.recreate()
        waitFor { container.inject<ProjectLookup>().currentProject() == "other-0001" }
    }

    @Test
    fun theBackKeyDoesNotLeaveTheSwitcher() {
        val page = startWithSwitcher("other-0001")
        waitFor { (page() as? NorriTiaFragment)?.binding?.rvMultiNorriTia?.childCount == 1 }
        val activity = (page() as NorriTiaFragment).requireActivity()
        // Dispatches a full press, down then up, and idles so that any resulting navigation would
        // have happened before the checks.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertTrue(page() is NorriTiaFragment)
    }

    @Test
    fun aFailedSwitchAlertsAndReturnsToTheSwitcher() {
        val page = startWithSwitcher("missing-0001")
        waitFor { (page() as? NorriTiaFragment)?.binding?.rvMultiNorriTia?.childCount == 1 }
        pickFirstAndContinue(page() as NorriTiaFragment)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The lookup still reports the run configuration's project, so the failed switch changed
        // nothing.
        assertEquals(runContent.project, container.inject<ProjectLookup>().currentProject())
        // android.R.id.button1 is the dialog's positive button, and clicking it is what brings the
        // switcher back.
        ShadowDialog.getLatestDialog().findViewById<android.widget.Button>(android.R.id.button1)!!.performClick()
        waitFor { page() is NorriTiaFragment }
        assertTrue(page() is NorriTiaFragment)
    }
}
