/*
 * Decodes a TopBarData from JSON with the container's Json, binds it to a KibaToolbar for a
 * fragment in a themed FragmentActivity, and checks what the toolbar shows. A left button with
 * only an icon becomes an ImageButton, and a right button with a title becomes a TextView that
 * shows it. Tapping the titled button follows its "external" onTap and starts a VIEW intent for
 * its URL. The fragment is committed before setTopBarData receives it, and the main looper is
 * drained after binding and again after the tap.
 */
package com.allevan.lorroren.topbar

import android.content.Intent
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.allevan.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testcontent.loadContentColors

/** A content screen's top bar (TopBarData as a feature's "topBar" param) on the app's toolbar view. */
@RunWith(RobolectricTestRunner::class)
class TopBarDataTest {

    @Test
    fun titleAndButtonsAreShownAndATapFollowsTheButtonsRoute() {
        // Content colours are loaded before any view is built.
        loadContentColors()
        // The container's Json is used, so decoding follows the same settings as the app.
        val data = AppDependencies.instance().inject<Json>().decodeFromString(
            TopBarData.serializer(),
            """{"title":"inbox.title",
                "leftButtons":[{"icon":"info","accessibilityLabel":"info","onTap":{"mode":"external","url":"https://example.org/info"}}],
                "rightButtons":[{"title":"help","onTap":{"mode":"external","url":"https://example.org/help"},"analytics":{"itemName":"help"}}]}"""
        )
        // The theme is set on the activity before setup() creates it, so views made in it resolve
        // AppTheme attributes.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val layout = Fragment()
        // commitNow adds the fragment at once, so it is already attached when the toolbar is given
        // it.
        activity.supportFragmentManager.beginTransaction().add(layout, "screen").commitNow()
        val toolbar = KibaToolbar(activity)
        toolbar.setTopBarData(data, layout)
        // Runs any work the binding posted to the main thread before the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The title text is shown exactly as given ("inbox.title").
        assertEquals("inbox.title", toolbar.binding.title.text.toString())
        // The left button has an icon and no title, so it is drawn as an image button.
        assertTrue(toolbar.binding.leftButtons.getChildAt(0) is ImageButton)
        val help = toolbar.binding.rightButtons.getChildAt(0) as TextView
        assertEquals("help", help.text.toString())

        // The tap goes through the button's route with mode "external", which must end in an
        // activity start rather than in-app navigation.
        help.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The started intent carries the right button's URL, not the left one's.
        assertEquals("https://example.org/help", intent.dataString)
    }
}
