/*
 * Resolves the LorroRen.RequestNotificationPermission command from the app container and checks
 * what it reports when POST_NOTIFICATIONS is already granted. Before each test an empty fragment
 * is shown in a themed activity, and the command is then executed with that fragment as its
 * layout.
 */
package notificationpermission

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import app.commands.JsonCommandFilter
import com.allevan.lorroren.commands.system.CommandInfo
import com.allevan.pax.R
import dependencies.AppDependencies
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parameters.ArgsHolder
import resolution.Resolution

/** LorroRen.RequestNotificationPermission through the started app's container. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionCommandTest {

    private val container = AppDependencies.instance()
    private val app = shadowOf(RuntimeEnvironment.getApplication())
    private lateinit var layout: Fragment

    @Before
    fun showLayout() {
        // The app theme is set before setup so the activity inflates with it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        layout = Fragment()
        // commitNow attaches the fragment synchronously, so it is added before the test body runs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
    }

    /**
     * Resolution.unwrap takes the command out of the container's result; the empty ArgsHolder
     * passes no arguments.
     */
    private fun command() = Resolution.unwrap(
        container.resolve(JsonCommandFilter::class, CommandInfo.Key("LorroRen.RequestNotificationPermission"), ArgsHolder())
    ) as JsonCommandFilter

    @Test
    fun grantedPermissionIsReportedAllowed() {
        app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Executed with null arguments; first() takes the first emitted value, where true means
        // allowed.
        assertTrue(runBlocking { command().executeWith(null, layout).first() })
    }
}
