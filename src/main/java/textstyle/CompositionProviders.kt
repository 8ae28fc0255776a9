package textstyle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.allevan.lorroren.color.Color as InterfaceColor
import images.ImageService
import localization.Localization
import app.lambdas.l0_2
import app.render2.k1_2

object CompositionProviders {
    /**
     * Unlike the others, this default does not throw: an unprovided resolver yields
     * Color.Unspecified.
     */
    val paddingProvider = staticCompositionLocalOf<(List<*>, () -> InterfaceColor) -> Color> {
        { _, _ -> Color.Unspecified }
    }
    /**
     * Reading any of these outside a provider throws with the given message.
     */
    val shapeProvider = staticCompositionLocalOf<Function3<*, *, *, *>> { error("TextStyleMerger not provided") }
    val sizeProvider = staticCompositionLocalOf<Localization> { error("Localization not provided") }
    val imageProvider = staticCompositionLocalOf<ImageService> { error("ImageService not provided") }

    @Composable
    fun ProvideAll(
        vararg values: ProvidedValue<*>,
        content: @Composable () -> Unit,
    ) {
        // The content always gets k1_2.a and l0_2.a set to null, after the caller's values.
        CompositionLocalProvider(
            *values,
            k1_2.a provides null,
            l0_2.a provides null,
        ) {
            content()
        }
    }
}
