/*
 * Draws a horizontal banner from a BannerState: a text column with a title and an optional
 * subtitle, followed by an optional tappable icon-and-label button. Every colour and text style is
 * looked up by key in ColorScope and TextStyleScope, with the button's styles under their button
 * scopes. All strings pass through LocalTranslations.current.localized before they are shown. The
 * button's onTap lambda runs when its column is clicked.
 */
package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.banner.BannerColors as ColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import app.localization.text.localized
import app.banner.BannerTextStyles as TextStyleScope
import textstyle.CompositionProviders.sizeProvider as LocalTranslations
import textstyle.rememberImagePainter as rememberIconPainter

@Composable
fun Banner(state: BannerState, modifier: Modifier) {
    // Read once and painted as the outermost background, beneath the white one.
    val borderColor = ColorScope.color("border") { Color.LightGray }
    // Modifier order matters: the first background fills the whole row, and the second covers all
    // but the bottom 1dp. The last padding then insets the content by 16dp at top, end and bottom,
    // so the bottom inset is 17dp in total. Start padding is left to the text column.
    Row(
        // The border color shows through the 1dp bottom padding.
        modifier = modifier
            .background(borderColor, RectangleShape)
            .padding(bottom = 1.dp)
            .background(ColorScope.color("background") { Color.White }, RectangleShape)
            .padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this column all the width the button column leaves free, so a long
        // title ellipsizes instead of pushing the button out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 24.dp, end = 8.dp),
        ) {
            // The title shows at most two lines and ends in an ellipsis when cut.
            Text(
                text = LocalTranslations.current.localized(state.title),
                color = ColorScope.color("title") { Color.Black },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyleScope.textStyle("title", TextStyleSpec.Base.headlineL),
            )
            // The subtitle is copied to a local so the null check smart-casts it; when it is null,
            // only the title is shown.
            val subtitle = state.subtitle
            if (subtitle != null) {
                Text(
                    text = LocalTranslations.current.localized(subtitle),
                    modifier = Modifier.padding(top = 4.dp),
                    color = ColorScope.color("subtitle") { Color.DarkGray },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyleScope.textStyle("subtitle", TextStyleSpec.Base.bodyS),
                )
            }
        }
        // With no button, no trailing column is drawn, and the text column stretches up to the
        // row's 16dp end padding.
        val button = state.button
        if (button != null) {
            // The text is localized once and used both as the visible label and as the
            // accessibility description.
            val text = LocalTranslations.current.localized(button.text)
            // The whole column is clickable, so both the icon and the label trigger onTap.
            // clearAndSetSemantics replaces the children's semantics with a single node described
            // by the button text.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable { button.onTap() }
                    .clearAndSetSemantics { contentDescription = text },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A 24dp icon whose own semantics are cleared as well.
                Icon(
                    painter = rememberIconPainter(button.icon),
                    contentDescription = text,
                    tint = ColorScope.button.color("icon") { Color.Black },
                    modifier = Modifier
                        .size(24.dp)
                        .clearAndSetSemantics {},
                )
                Text(
                    text = text,
                    modifier = Modifier.padding(top = 2.dp),
                    color = ColorScope.button.color("text") { Color.Black },
                    style = TextStyleScope.button.textStyle("text", TextStyleSpec.Base.captionS),
                )
            }
        }
    }
}
