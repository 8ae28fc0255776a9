/*
 * Checks the app-review command and its condition through the started app's container. Each test
 * runs the command against a fragment, idles the main looper so the asynchronous review flow can
 * finish, and then reads the condition. Review requests are recorded in the project storage, and
 * the condition turns false once a request is stored. The second test builds the command itself
 * with Play's FakeReviewManager to reach a completed flow; the third passes a fragment that has no
 * activity.
 */
package app.appreview

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.commands.JsonCommandFilter
import app.conditions2.JsonConditionEvaluator
import app.content3.ProjectStorage
import com.allevan.core.conditions.ConditionInfo
import com.allevan.lorroren.appreview.localstorage.AppReviewSettings
import com.allevan.lorroren.commands.system.CommandInfo
import com.allevan.pax.R
import com.google.android.play.core.review.testing.FakeReviewManager
import dependencies.AppDependencies
import dependencies.inject
import flags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parameters.ArgsHolder
import resolution.Resolution

/** LorroRen.RequestAppReview and LorroRen.CanRequestAppReview through the started app's container. */
@RunWith(RobolectricTestRunner::class)
class RequestAppReviewCommandTest {

    private val container = AppDependencies.instance()
    /**
     * An empty fragment added to a themed activity before each test, so the command has a layout
     * attached to an activity.
     */
    private lateinit var layout: Fragment

    @Before
    fun showLayout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        layout = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
    }

    /**
     * Resolves the command by its key with no arguments; unwrap throws if nothing is bound to that
     * key.
     */
    private fun command() = Resolution.unwrap(
        container.resolve(JsonCommandFilter::class, CommandInfo.Key("LorroRen.RequestAppReview"), ArgsHolder())
    ) as JsonCommandFilter

    /**
     * Evaluates the condition with no input; true means a review may still be requested.
     */
    private fun canRequest() = (Resolution.unwrap(
        container.resolve(JsonConditionEvaluator::class, ConditionInfo.Key("LorroRen.CanRequestAppReview"), ArgsHolder())
    ) as JsonConditionEvaluator).matches(null)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun commandLaunchesTheReviewFlowWithoutPlayStoreRecordingNothing() {
        // first() takes the command's first emitted value, which is true here because the layout
        // has an activity.
        assertTrue(runBlocking { command().executeWith(null, layout).first() })
        idle()
        // No Play Store here: the review flow request fails, so no request is recorded.
        assertTrue(canRequest())
    }

    @Test
    fun completedReviewFlowIsRecordedForTheInstalledVersion() {
        val storage: ProjectStorage = container.inject()
        val context = layout.requireContext()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.toString()
        // Play in-app review can't run under Robolectric: the library's own fake stands at that edge.
        val command = RequestAppReviewCommand(
            storage, container.inject<FeatureFlags>(), FakeReviewManager(context), CoroutineScope(Dispatchers.Main), { version },
        )
        assertTrue(runBlocking { command.executeWith(null, layout).first() })
        idle()
        // After idling, exactly one request is stored, carrying the installed version.
        assertEquals(listOf(version), AppReviewSettings(storage).requests.getValue().map { it.versionName })
        assertFalse(canRequest())
    }

    @Test
    fun layoutWithoutActivityIsRefused() {
        // A fragment that was never added has no activity, so the command emits false.
        assertFalse(runBlocking { command().executeWith(null, Fragment()).first() })
    }
}
