/*
 * Draws a grid card's content as three layers stacked in one Box: the image, a gradient over the
 * lower half, and a column holding the optional favourite button and the title. Each colour is
 * looked up by key in the card colour scope, and a fallback lambda supplies a default palette
 * colour when the theme has none. The title's style comes from the card text styles under "label".
 */
package app.ui.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.list.ListItemModel
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.Colors
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import textstyle.rememberImagePainter

/**
 * A grid card's content, written from its compiled lambdas (`OutlinedCardComposable`, `CardComposable`, which stay out
 * as their copies): the item's image filling the card under a dark gradient on its lower half, then the favourite
 * button at the top end (a tap hands the item to [onLongClick]) and the title at the bottom.
 */
@Composable
fun ListItemCardContent(itemData: ListItemModel.ListItem, onLongClick: (ListItemModel.ListItem) -> Unit) {
    // Later children draw over earlier ones, so the order image, gradient, column sets the
    // layering.
    Box(Modifier.fillMaxWidth()) {
        // With no image this layer is skipped, and the card shows only the gradient and the column
        // over its own background.
        itemData.image?.let { Image(rememberImagePainter(it), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
        // fillMaxHeight(0.5f) with BottomCenter alignment covers the lower half. The gradient runs
        // from transparent at its top to half-opaque black at 0.64 of its height and stays that
        // dark below. On a 200dp card, for example, the box is 100dp tall and fully darkened from
        // 64dp down.
        Box(
            Modifier.fillMaxWidth().fillMaxHeight(0.5f).align(Alignment.BottomCenter)
                .background(Brush.verticalGradient(0f to Color.Transparent, 0.64f to Color.Black.copy(alpha = 0.5f))),
        )
        Column(Modifier.fillMaxSize()) {
            // Without a favourite icon no button row is drawn, and the spacer then takes all the
            // height above the title.
            itemData.favIcon?.let { icon ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Read once, so the button's container colour and icon tint resolve from the
                    // same surface scope.
                    val surface = Colors.card.content.surface
                    // size(50.dp) comes before padding(8.dp), so the padding sits inside the 50dp
                    // box and leaves a 34dp circle for the card. The 22dp icon is centred in that
                    // circle.
                    Card(
                        onClick = { onLongClick(itemData) },
                        modifier = Modifier.size(50.dp).padding(8.dp).semantics { contentDescription = itemData.favIconDescription ?: "" },
                        shape = CircleShape,
                        colors = CardDefaults.cardColors(containerColor = surface.resolveColor("background") { ColorScope.defaultColors.base.background }),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                    ) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            // The icon carries no description of its own; the button is described
                            // through the card's semantics.
                            Icon(rememberImagePainter(icon), null, Modifier.size(22.dp), tint = surface.resolveColor("icon") { ColorScope.defaultColors.highlights.accent })
                        }
                    }
                }
            }
            // Takes the height the button leaves, which keeps the title at the bottom.
            Spacer(Modifier.weight(1f))
            // The title is capped at three lines, and longer titles end in an ellipsis. Its colour
            // comes from the card content's "label" key, or the default accent text colour when
            // the theme has none.
            Text(
                itemData.title,
                Modifier.padding(start = 12.dp, end = 12.dp, bottom = 8.dp),
                color = Colors.card.content.resolveColor("label") { ColorScope.defaultColors.text.accent },
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = ListItemTextStyles.Card.textStyle("label", TextStyleSpec.Base.headlineL),
            )
        }
    }
}
