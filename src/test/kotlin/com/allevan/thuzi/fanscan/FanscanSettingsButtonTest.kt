/*
 * Starts the app's MainActivity with bundled content whose root view is a Thuzi.Fanscan screen,
 * then drives that screen. startFanscan writes the config, links, colors and rootView files and
 * starts the activity into the controller field. It then polls until a resumed FanscanFragment
 * sits in the container view. The links file defines a route "next" that pushes a second Fanscan
 * screen. One test denies the camera permission and checks the settings button. That button must
 * open this app's details settings, then hide once the permission is granted and the activity
 * resumes. The other test scans a code against the thuzi stub and follows the success page's
 * redirection.
 */
package com.allevan.thuzi.fanscan

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.allevan.pax.R
import app.content3.UrlParamResolver
import com.allevan.app.MainActivity
import com.allevan.thuzi.localstorage.thuziStore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dependencies.AppDependencies
import dependencies.inject
import fanscan.ui.FanscanFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.StubServer
import testcontent.startMainActivity
import testcontent.startWithBundledContent
import testcontent.waitFor

/** The Fanscan screen as the app's root: without the camera permission; its success page's redirection. */
@RunWith(RobolectricTestRunner::class)
class FanscanSettingsButtonTest {

    /** Starts the app with the Fanscan screen of [params] as its root (and the route `next`, a second one); gives it. */
    private fun startFanscan(params: String): FanscanFragment {
        // Only the RootView, Colors and Links recipes are enabled. The "next" route's screen is
        // checked only by type and identity.
        startWithBundledContent(mapOf(
            "config.json" to """{"recipes":[{"key":{"name":"RootView","version":1},"enabled":true},{"key":{"name":"Colors","version":1},"enabled":true},
                {"key":{"name":"Links","version":1},"enabled":true}]}""",
            "links.json" to """{"routeLinks":{"next":{"mode":"push","feature":{"key":{"name":"Thuzi.Fanscan","version":1},
                "params":{"checkinUrl":"http://127.0.0.1:9/next/","analytics":{"screenName":"Fanscan 2"}}}}},"featureLinks":{}}""",
            "colors.json" to """{"defaultTheme":{"default":{"statusBar":{"light":"DARK","dark":"LIGHT"},
                "base":{"background":{"light":"#FFFFFFFF"}},"background":{"primary":{"light":"#F4F0E8FF"}},
                "topBar":{"background":{"light":"#203040FF"},"title":{"light":"#FFFFFFFF"},"item":{"light":"#FFFFFFFF"}},
                "labels":{"regular":{"light":"#222222FF"}},"backgrounds":{"neutral":{"light":"#DDDDDDFF"}},"highlights":{"accent":{"light":"#CC3300FF"}},
                "text":{"primary":{"light":"#111111FF"},"secondary":{"light":"#555555FF"},"accent":{"light":"#CC3300FF"}}}}}""",
            "rootView.json" to """{"feature":{"key":{"name":"Thuzi.Fanscan","version":1},"params":$params}}""",
        ))
        // Must run after the content is in place, since the activity starts from it.
        controller = startMainActivity()
        // lateinit so the polling lambda can store the fragment it finds.
        lateinit var screen: FanscanFragment
        // Waits until the container holds a FanscanFragment that has reached the resumed state.
        waitFor("the Fanscan screen") {
            (controller.get().supportFragmentManager.findFragmentById(R.id.containerView) as? FanscanFragment)?.also { screen = it }?.isResumed == true
        }
        return screen
    }

    /**
     * Set by startFanscan; the test bodies use it only after that call.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Test
    fun withoutTheCameraPermissionTheSettingsButtonOpensTheAppsSettings() {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        // Denied before the app starts, so the screen sees no camera access from the outset.
        application.denyPermissions(Manifest.permission.CAMERA)
        val screen = startFanscan("""{"checkinUrl":"http://127.0.0.1:9/checkin/","analytics":{"screenName":"Fanscan"}}""")
        // Without camera access the settings button is shown.
        assertEquals(View.VISIBLE, screen.settingsButton.visibility)

        screen.settingsButton.performClick()
        // Robolectric records the intent the click started instead of launching it.
        val intent = application.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The data must be a package URI naming this app, which points the settings at its own
        // details page.
        assertEquals(Uri.fromParts("package", RuntimeEnvironment.getApplication().packageName, null), intent.data)

        // Back from the settings with the camera allowed.
        application.grantPermissions(Manifest.permission.CAMERA)
        // On resume the screen checks the permission again and hides the button now that access is
        // granted.
        controller.pause().resume()
        assertEquals(View.GONE, screen.settingsButton.visibility)
    }

    @Test
    fun anAcceptedCodesSuccessPageOpensItsRedirectionAndCollapsesTheSheet() {
        // use closes the stub even when an assertion fails.
        StubServer("stubs/thuzi/server.py", "tok-1").use { server ->
            val screen = startFanscan("""{"checkinUrl":"http://127.0.0.1:${server.port}/checkin/","analytics":{"screenName":"Fanscan"},
                "successPage":{"redirectionTitle":"Done","redirectionUrl":"allevanpax://next"}}""")
            // Set before the scan, so the check-in carries the token the stub accepts.
            AppDependencies.instance().inject<UrlParamResolver>().projectStore.thuziStore.userToken.set("tok-1")
            val sheet = screen.bottomSheetBehavior!!
            // The sheet is hidden before any scan.
            assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)

            // Feeds a code as if the camera had read it.
            screen.onCodeScanned("booth-7")
            waitFor("the success page") { screen.successButton.visibility == View.VISIBLE }
            // The button's text is the success page's redirectionTitle.
            assertEquals("Done", screen.successButton.text.toString())
            // An accepted code expands the sheet to show the success page.
            waitFor("the sheet expanded") { sheet.state == BottomSheetBehavior.STATE_EXPANDED }

            screen.successButton.performClick()
            // Waits until a different FanscanFragment, opened by the "next" link, has replaced the
            // screen in the container.
            waitFor("the redirection") { controller.get().supportFragmentManager.findFragmentById(R.id.containerView).let { it is FanscanFragment && it !== screen } }
            // Following the redirection leaves the first screen's sheet collapsed.
            assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        }
    }
}
