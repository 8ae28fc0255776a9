/*
 * Tests the Thuzi.Logout screen and the ThuziLogoutManager against a registration made with
 * registerAttendee on the thuzi stub before each test. assertLoggedOut checks that the registered
 * flag, the state's registered field, the user token, the QR code and the registration manager's
 * attendee id are all cleared. The first test creates the LogoutFragment through the
 * FeatureResolver and attaches it. It then runs session clear and sign-out in that order, as the
 * button does. The second test starts the logout manager with the process owner and expects the
 * registration, with attendee id "a-42", to remain.
 */
package com.allevan.thuzi.logout

import account.logout.ThuziLogoutManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import app.content3.UrlParamResolver
import app.feature.FeatureResolver
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import logout.ui.LogoutFragment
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
import org.robolectric.Shadows.shadowOf
import registration.ThuziRegistrationManager
import stubs.StubServer
import testcontent.applyProjectContent
import testcontent.loadContentColors
import testcontent.registerAttendee

/** Thuzi.Logout and the automatic logout, each clearing a registration made against stubs/thuzi. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private val server = StubServer("stubs/thuzi/server.py", "tok-1")
    /**
     * A getter, so each use injects the resolver and reads its current project storage.
     */
    private val store get() = AppDependencies.instance().inject<UrlParamResolver>().projectStore

    @Before
    fun registerAnAttendee() {
        loadContentColors()
        applyProjectContent()
        // Every test therefore starts with a registered attendee.
        registerAttendee(server.port)
    }

    @After
    fun stopStub() = server.close()

    private fun assertLoggedOut() {
        val thuzi = store.thuziStore
        // The separate registered flag and the state's registered field must both read false.
        assertFalse(thuzi.registered.get())
        assertFalse(thuzi.state.get().registered)
        assertNull(thuzi.userToken.get())
        assertNull(thuzi.qrCode.get())
        // The registration manager's in-memory attendee id must be cleared as well as the stored
        // values.
        assertNull(AppDependencies.instance().inject<ThuziRegistrationManager>().attendeeId)
    }

    @Test
    fun logoutScreenSignsTheAttendeeOut() {
        val layout = AppDependencies.instance().inject<FeatureResolver>().createLayout(
            FeatureInfo(FeatureKey("Thuzi.Logout", 1), Json.parseToJsonElement("""{"analytics":{"screenName":"Logout"}}""")),
        ) as LogoutFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        // commitNow attaches the fragment at once, so its view model is ready before the looper is
        // drained.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The view model holds the raw string key as the button title.
        assertEquals("thuzi.logout.button", layout.viewModel.uiData.buttonTitle)
        // Confirms the registration from setup before logging out.
        assertTrue(store.thuziStore.registered.get())

        // What the logout button runs.
        runBlocking {
            // The session is cleared before sign-out, in the order the button runs them.
            layout.viewModel.session.clear()
            layout.viewModel.account.signOut()
        }

        assertLoggedOut()
    }

    @Test
    fun aSessionBeforeItsExpiryKeepsTheAttendeeSignedIn() {
        // Calls onStart as the process lifecycle does when the app comes to the foreground.
        AppDependencies.instance().inject<ThuziLogoutManager>().onStart(ProcessLifecycleOwner.get())
        // Lets any work the start posted run before checking.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(store.thuziStore.registered.get())
        // The attendee id from the stub's registration is kept.
        assertEquals("a-42", AppDependencies.instance().inject<ThuziRegistrationManager>().attendeeId)
    }
}
