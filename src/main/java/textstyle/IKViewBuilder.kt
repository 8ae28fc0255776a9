/*
 * Holds the color, text style, localization and image services. When invoked as a composable, it
 * provides them to content through CompositionProviders. The color resolver and the text style
 * merger are remembered per builder, so they are rebuilt only when an unequal builder is used. As
 * a data class, the builder compares all four services for equality.
 */
package textstyle

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.ColorProvider
import com.allevan.lorroren.textstyle.subsystem.TextStyleResolver as TextStyleRepository
import images.ImageService
import localization.Localization

data class IKViewBuilder(
    val colorRepository: ColorProvider,
    val textStyleRepository: TextStyleRepository,
    val localizationService: Localization,
    val imageService: ImageService,
) {

    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(
        content: @Composable () -> Unit,
    ) {
        CompositionProviders.ProvideAll(
            CompositionProviders.paddingProvider provides remember(this) { ColorLevelResolver(builder = this) },
            CompositionProviders.shapeProvider provides remember(this) { TextStyleMerger(this) },
            CompositionProviders.sizeProvider provides localizationService,
            CompositionProviders.imageProvider provides imageService,
        ) {
            content()
        }
    }
}
