/*
 * Draws a remote image inside a rounded, bordered card with a shadow. It picks the light or dark
 * image URL from the current night mode setting. Accessibility semantics and click handling go on
 * the outer Box, not on the image.
 */
package unnamed

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.material3.CardDefaults
import textstyle.CompositionProviders
import textstyle.rememberImagePainter as rememberRemoteImagePainter
import com.allevan.pax.R

@Composable
internal fun ImageCard(
    imageLight: String,
    imageDark: String?,
    contentDescriptionKey: String?,
    canDelay: Boolean,
    useHighResolution: Boolean,
    backgroundColor: Color,
    onBackgroundColor: Color,
    onClick: (() -> Unit)?,
    modifier: Modifier
) {
    // The night bit is masked out of uiMode, so other uiMode flags do not affect the check.
    val isNightMode = (LocalConfiguration.current.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES
    val painter = rememberRemoteImagePainter(
        url = if (isNightMode && imageDark != null) imageDark else imageLight,
        shouldAnimate = canDelay,
        shouldTransform = useHighResolution
    )
    // A null key gives no content description.
    val contentDescription = contentDescriptionKey?.let { CompositionProviders.sizeProvider.current.localize(it) }
    // Remembered so the same interaction source is used across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // The padding comes before the shadow in the chain, so the shadow is drawn around the padded
    // area. The shadow is tinted with onBackgroundColor.
    val cardModifier = modifier
        .padding(horizontal = dimensionResource(R.dimen.horizontal_margin))
        .shadow(
            elevation = dimensionResource(R.dimen.widget_image_cardview_elevation),
            shape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius)),
            ambientColor = onBackgroundColor,
            spotColor = onBackgroundColor
        )

    Box(
        when {
            // The card is clickable with no visual indication. A description is added only when
            // one exists.
            onClick != null -> cardModifier
                .semantics { contentDescription?.let { this.contentDescription = it } }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onClick() }
                )
            // When the card is not clickable but has a description, the child semantics are
            // replaced by that single description.
            contentDescription != null -> cardModifier
                .semantics(mergeDescendants = true) { }
                .clearAndSetSemantics { this.contentDescription = contentDescription }
            else -> cardModifier.semantics { }
        }
    ) {
        // The border uses backgroundColor, and its elevation matches the shadow elevation.
        Card(
            shape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius)),
            elevation = CardDefaults.cardElevation(dimensionResource(R.dimen.widget_image_cardview_elevation)),
            border = BorderStroke(1.dp, backgroundColor)
        ) {
            Image(
                painter = painter,
                contentDescription = null
            )
        }
    }
}
