/*
 * Gathers the composition locals that IKViewBuilder fills and provides them in one call. The
 * padding and shape providers forward to locals defined elsewhere. The size and image locals are
 * static and raise an error if they are read with no provider above them. ProvideAll passes the
 * given values to CompositionLocalProvider and runs content inside it.
 */
package textstyle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.allevan.lorroren.color.Color as InterfaceColor
import images.ImageService
import localization.Localization
import composition.LocalPaddingProvider

object CompositionProviders {
    val paddingProvider get() = LocalPaddingProvider
    val shapeProvider get() = textstyle.shapeProvider
    val sizeProvider = staticCompositionLocalOf<Localization> { error("Localization not provided") }
    val imageProvider = staticCompositionLocalOf<ImageService> { error("ImageService not provided") }

    @Composable
    fun ProvideAll(
        vararg values: ProvidedValue<*>,
        content: @Composable () -> Unit,
    ) {
        CompositionLocalProvider(
            // The decompiled call also set two unidentified library locals (k1_2.a, l0_2.a) to null.
            *values,
        ) {
            content()
        }
    }
}
