/*
 * Checks the full-screen media feature as the app's feature resolver builds it. The layout is a
 * FullScreenMediaFragment, the initializer derives the redirection from the feature key and the
 * media name, and params lacking analytics fail when the layout is created. The content colours
 * are loaded before each test, and the displayed case attaches the fragment to a themed activity
 * before inspecting its views.
 */
package com.allevan.lorroren.fullscreenmedia

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.feature.FeatureResolver
import app.fullscreenmedia.FullScreenMediaFragment
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testcontent.loadContentColors
import org.robolectric.Shadows.shadowOf

/** LorroRen.FullScreenMedia through the started app's feature resolver. */
@RunWith(RobolectricTestRunner::class)
class FullScreenMediaFeatureTest {

    private val container = AppDependencies.instance()
    /**
     * Shared by both tests; the name becomes both the shown media and the redirection's second
     * part.
     */
    private val params: JsonElement = container.inject<Json>().parseToJsonElement(
        """{"name":"map.png","analytics":{"screenName":"Venue map"}}"""
    )
    private val info = FeatureInfo(FeatureKey("LorroRen.FullScreenMedia", 1), params)

    /** The content's colours, loaded through the colours recipe the way the content does. */
    @Before
    fun loadTheme() {
        loadContentColors()
    }

    @Test
    fun featureShowsItsImageScreenWithTheRequestedButtons() {
        val resolver: FeatureResolver = container.inject()
        val layout = resolver.createLayout(info) as FullScreenMediaFragment
        assertEquals(RedirectionHash(info.key, "map.png"), resolver.createInitializer(info).parseRedirection(params))
        // Back button only (flag 1), as a pushed route asks.
        layout.requireArguments().putInt("navigationButtonsFlags", 1)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("map.png", layout.data.mediaName)
        assertTrue(layout.binding.imageFullScreen.isShown)
        assertEquals(View.VISIBLE, layout.binding.navigateBackButton.visibility)
        assertEquals(View.GONE, layout.binding.navigateCloseButton.visibility)

        // The back button goes back through the activity.
        layout.binding.navigateBackButton.binding.fab.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paramsWithoutAnalyticsAreRefused() {
        val resolver: FeatureResolver = container.inject()
        // copy keeps the key and swaps only the params, so the missing analytics object is the one
        // difference from the working case.
        val broken = info.copy(params = container.inject<Json>().parseToJsonElement("""{"name":"map.png"}"""))
        assertTrue(runCatching { resolver.createLayout(broken) }.isFailure)
    }
}
