/*
 * Draws a full-width image that is clickable only when a handler is given. The light or dark URL
 * is chosen from the night-mode bits of the current configuration. A localized accessibility label
 * serves both as the semantics description and as the Image description.
 */
package app.dorlalor.widgets

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import textstyle.CompositionProviders
import textstyle.rememberImagePainter
import com.allevan.lorroren.widgets.initializer.FullWidthImageWidgetParameters

@Composable
fun RenderFullWidthImage(
    params: FullWidthImageWidgetParameters,
    onClick: (() -> Unit)?,
    modifier: Modifier,
) {
    val image = params.image
    val painter =
        rememberImagePainter(
            url =
            when (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                // In night mode the dark URL is used, falling back to light when dark is null;
                // every other mode, undefined included, uses light.
                Configuration.UI_MODE_NIGHT_YES -> image.dark ?: image.light
                else -> image.light
            },
        )
    // The localized label can be null, and then the semantics block sets no content description.
    val size = CompositionProviders.sizeProvider.current.localize(params.accessibilityLabel)

    val semanticsModifier =
        modifier
            .fillMaxWidth()
            .semantics { size?.let { this.contentDescription = it } }

    // FillBounds stretches the painter to the full-width bounds without keeping the aspect ratio.
    Image(
        // Only clickable when a click handler is given
        modifier = onClick?.let { semanticsModifier.clickable { it() } } ?: semanticsModifier,
        painter = painter,
        contentDescription = size,
        contentScale = ContentScale.FillBounds
    )
}
