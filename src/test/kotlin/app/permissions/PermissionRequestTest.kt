/*
 * Drives the container's PermissionManager through a Robolectric FragmentActivity. Each test
 * starts a request on the main dispatcher, answers whatever alert the manager shows, and hands the
 * system or settings result back to the activity. It then waits for the Boolean the request emits.
 * Which path is taken depends on three things: the shadow package manager's rationale flag, the
 * set of permissions stored as already asked, and whether the permission is already granted.
 * showLayout must run before request, because it registers the manager on the activity's lifecycle
 * and hands a Fragment to RootViewState as the root.
 */
package app.permissions

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.content3.UrlParamResolver
import com.allevan.lorroren.rootview.RootViewState
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import permissions2.PermissionManager
import permissions2.RationalePanelConfig
import permissions2.SettingsPanelConfig

/** Runtime permission requests through the PermissionManager the started app's container binds. */
@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {

    private val container = AppDependencies.instance()
    /**
     * Injected once at construction, so the activity's observer and the requests in a test share
     * one instance.
     */
    private val manager: PermissionManager = container.inject()
    private lateinit var activity: FragmentActivity
    private val rationale = RationalePanelConfig("Location", "To show you on the map", "Continue")
    /**
     * A getter, because activity is lateinit and only assigned in showLayout; each read builds a
     * new Intent with the package URI.
     */
    private val settingsIntent get() =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:${activity.packageName}"))
    /**
     * A getter for the same reason; tests pass it so that a permission already asked can lead to
     * the app details screen.
     */
    private val settings get() = SettingsPanelConfig("Location is off", "Turn it on in the settings", "Settings", "Not now", settingsIntent)

    @Before
    fun showLayout() {
        // The manager observes the activity from its creation, as MainActivity has it.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set on the instance before create, so it is in place when the activity and
        // its dialogs inflate views.
        activity = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.create()
        // Although the observer is added after create, a LifecycleRegistry brings a new observer
        // up to the current state, so the manager still receives ON_CREATE, then start and resume.
        activity.lifecycle.addObserver(manager)
        controller.start().resume().visible()
        val layout = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        // clearRoot passes null afterwards, so no Fragment is left as the root between tests.
        RootViewState().interceptEvent(layout)
    }

    @After
    fun clearRoot() = RootViewState().interceptEvent(null)

    /**
     * Robolectric's main looper only runs queued work when it is idled; posted dialog clicks and
     * Dispatchers.Main coroutines wait until this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun request(settings: SettingsPanelConfig?): Deferred<Boolean> =
        CoroutineScope(Dispatchers.Main).async {
            manager.requestWithRationale(activity, rationale, settings, ACCESS_FINE_LOCATION).first()
        }.also { idle() }

    /**
     * The cast throws if no dialog was shown or if it is not an appcompat AlertDialog.
     */
    private fun shownAlert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun awaitResult(result: Deferred<Boolean>): Boolean {
        // Up to 200 rounds of idling plus 10 ms sleeps, about two seconds, before failing;
        // getCompleted is only read once isCompleted is true.
        repeat(200) {
            idle()
            if (result.isCompleted) return result.getCompleted()
            Thread.sleep(10)
        }
        error("no result")
    }

    private fun askedPermissions() =
        PermissionStorage(container.inject<UrlParamResolver>().projectStore).askedPermissions

    @Test
    fun rationaleAlertLeadsToTheSystemRequest() {
        // With the rationale flag set and no settings config, the manager is expected to show the
        // rationale alert before asking the system.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true)
        val result = request(null)
        val alert = shownAlert()
        assertEquals("To show you on the map", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The shadow records the requestCode and permission list from the activity's last
        // requestPermissions call.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        // The permission is granted in the shadow application before the result arrives, so a
        // check made on receipt already sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION)
        // The same requestCode is returned so that the result is matched to the pending request.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(awaitResult(result))
        // The request is remembered in the project's storage.
        assertEquals(setOf(ACCESS_FINE_LOCATION), askedPermissions().get())
    }

    @Test
    fun permissionDeniedForGoodOpensTheSettings() {
        // Marking the permission as already asked, with no rationale flag, sets up the
        // denied-for-good case that leads to the settings alert.
        askedPermissions().set(setOf(ACCESS_FINE_LOCATION))
        val settingsScreen = ComponentName("com.android.settings", "com.android.settings.AppDetails")
        // Robolectric only resolves intents to activities it knows, so an app details activity is
        // registered with the matching action, default category and "package" scheme. This lets
        // the settings intent be started for a result.
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(settingsScreen)
            addIntentFilterForActivity(settingsScreen, IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("package")
            })
        }
        val result = request(settings)
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The intent is taken off the shadow's queue of activities started for a result.
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(settingsIntent.dataString, opened.intent.dataString)
        // Granted in the settings screen, then back in the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION)
        // RESULT_CANCELED mirrors coming back from settings with the back button; the expected
        // true then comes from the permission granted just above.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null)
        assertTrue(awaitResult(result))
    }

    @Test
    fun settingsAlertDeclinedGivesFalse() {
        askedPermissions().set(setOf(ACCESS_FINE_LOCATION))
        val result = request(settings)
        shownAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(awaitResult(result))
        // Declining must not start the settings screen, so the queue of started activities stays
        // empty.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun grantedPermissionNeedsNoAlert() {
        // Granting before the request means no dialog should ever be created, so getLatestDialog
        // stays null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION)
        assertTrue(awaitResult(request(settings)))
        assertNull(ShadowDialog.getLatestDialog())
    }
}
