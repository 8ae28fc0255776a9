/*
 * Builds the LorroRen.Sample feature through the container's FeatureResolver from text and
 * imageName params. It commits the layout into a themed FragmentActivity and idles the main
 * looper. Then it checks the shown text and the redirection identifier that the feature's
 * initializer derives from the same params.
 */
package com.allevan.lorroren.sample

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.feature.FeatureResolver
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import samplelayout.SampleLayout
import testcontent.loadContentColors

/** The LorroRen.Sample feature through the started app's feature resolver. */
@RunWith(RobolectricTestRunner::class)
class SampleFeatureTest {

    @Test
    fun sampleShowsItsTextAndIsRedirectedByImageAndText() {
        loadContentColors()
        val container = AppDependencies.instance()
        val info = FeatureInfo(FeatureKey("LorroRen.Sample", 1), container.inject<Json>().parseToJsonElement("""{"text":"Hello","imageName":"logo"}"""))
        val resolver: FeatureResolver = container.inject()
        val layout = resolver.createLayout(info) as SampleLayout
        // The theme is set before setup(), so the layout inflates with the app's theme attributes.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, layout).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hello", layout.text.text.toString())
        // The identifier joins imageName and text with a space: "logo" and "Hello" give "logo
        // Hello".
        assertEquals("logo Hello", resolver.createInitializer(info).parseRedirection(info.params).identifier)
    }
}
