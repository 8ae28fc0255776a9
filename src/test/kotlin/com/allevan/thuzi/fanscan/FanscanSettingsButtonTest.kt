package com.allevan.thuzi.fanscan

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.allevan.pax.R
import fanscan.ui.FanscanFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testcontent.startMainActivity
import testcontent.startWithBundledContent
import testcontent.waitFor

/** The Fanscan screen as the app's root, started without the camera permission. */
@RunWith(RobolectricTestRunner::class)
class FanscanSettingsButtonTest {

    @Test
    fun withoutTheCameraPermissionTheSettingsButtonOpensTheAppsSettings() {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        application.denyPermissions(Manifest.permission.CAMERA)
        startWithBundledContent(mapOf(
            "config.json" to """{"recipes":[{"key":{"name":"RootView","version":1},"enabled":true},{"key":{"name":"Colors","version":1},"enabled":true}]}""",
            "colors.json" to """{"defaultTheme":{"default":{"statusBar":{"light":"DARK","dark":"LIGHT"},
                "base":{"background":{"light":"#FFFFFFFF"}},"background":{"primary":{"light":"#F4F0E8FF"}},
                "topBar":{"background":{"light":"#203040FF"},"title":{"light":"#FFFFFFFF"},"item":{"light":"#FFFFFFFF"}},
                "labels":{"regular":{"light":"#222222FF"}},"backgrounds":{"neutral":{"light":"#DDDDDDFF"}},"highlights":{"accent":{"light":"#CC3300FF"}},
                "text":{"primary":{"light":"#111111FF"},"secondary":{"light":"#555555FF"},"accent":{"light":"#CC3300FF"}}}}}""",
            "rootView.json" to """{"feature":{"key":{"name":"Thuzi.Fanscan","version":1},
                "params":{"checkinUrl":"http://127.0.0.1:9/checkin/","analytics":{"screenName":"Fanscan"}}}}""",
        ))
        val controller = startMainActivity()
        lateinit var screen: FanscanFragment
        waitFor("the Fanscan screen") {
            (controller.get().supportFragmentManager.findFragmentById(R.id.containerView) as? FanscanFragment)?.also { screen = it }?.isResumed == true
        }
        assertEquals(View.VISIBLE, screen.settingsButton.visibility)

        screen.settingsButton.performClick()
        val intent = application.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.fromParts("package", RuntimeEnvironment.getApplication().packageName, null), intent.data)

        // Back from the settings with the camera allowed.
        application.grantPermissions(Manifest.permission.CAMERA)
        controller.pause().resume()
        assertEquals(View.GONE, screen.settingsButton.visibility)
    }
}
