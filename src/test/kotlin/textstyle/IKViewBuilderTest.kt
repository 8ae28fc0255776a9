/*
 * Checks that the container's IKViewBuilder, wrapped around Compose content, supplies three
 * composition providers: a colour lookup with a default, a text-style lookup, and the builder's
 * localization service. The values are captured into local vars during composition and asserted
 * after the main looper idles.
 */
package textstyle

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.pax.R
import dependencies.AppDependencies
import dependencies.inject
import localization.Localization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testcontent.loadContentColors

/** The Compose screens' providers from the container's IKViewBuilder: the theme's colours, the text styles and texts. */
@RunWith(RobolectricTestRunner::class)
class IKViewBuilderTest {

    @Test
    fun contentIsGivenTheContentsColoursTextStylesAndTexts() {
        loadContentColors()
        val builder: IKViewBuilder = AppDependencies.instance().inject()
        var color = 0
        var size = 0f
        var localization: Localization? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent {
                builder {
                    // paddingProvider is read with a key path and a default-colour lambda, and the
                    // result is converted to an ARGB Int so it can be compared with 0xFF445566.
                    color = CompositionProviders.paddingProvider.current(listOf("inbox", "title")) { Color(0xFF445566.toInt(), null) }.toArgb()
                    // shapeProvider gets a key path, the base bodyM spec and an empty list, and
                    // only the resulting size is kept.
                    size = CompositionProviders.shapeProvider.current(listOf("body"), TextStyleSpec.Base.bodyM, emptyList()).size
                    localization = CompositionProviders.sizeProvider.current
                }
            }
        })
        // Idling runs the composition, which sets the captured vars before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle()
        // No override in the theme: the asked default colour.
        assertEquals(0xFF445566.toInt(), color)
        assertEquals(TextStyleSpec.Base.bodyM.size, size)
        assertSame(builder.localizationService, localization)
    }
}
