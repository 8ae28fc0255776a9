/*
 * Draws a list item as a square, clickable Material 3 card coloured from the standard card style's
 * palette and labelled for accessibility with the item's title. A tap reports the item to onClick,
 * while the long-click callback goes to the inner content instead of the card.
 */
package app.ui.list

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.allevan.lorroren.color.Colors
import com.allevan.pax.R
import app.list.ListItemModel.ListItem as TitledListItem

@Composable
fun ListItemCard(
    modifier: Modifier,
    itemData: TitledListItem,
    onClick: (TitledListItem) -> Unit,
    onLongClick: (TitledListItem) -> Unit,
) {
    // Remembered so the card keeps the same interaction source, and its press state, across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val shape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius))
    val elevation = 4.dp
    val cardStyle = Colors.card.standard
    // Background and border colours are looked up in the palette by key, with lambdas that supply
    // Color.White and Color.LightGray.
    val backgroundColor = cardStyle.palette.color("background") { Color.White }
    val borderColor = cardStyle.palette.color("border") { Color.LightGray }

    Card(
        onClick = { onClick(itemData) },
        modifier = modifier
            .aspectRatio(1f)
            .shadow(
                elevation,
                RoundedCornerShape(8.dp),
                ambientColor = cardStyle.palette.shadowColor(),
                spotColor = cardStyle.palette.shadowColor(),
            )
            .semantics { contentDescription = itemData.title },
        enabled = true,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = BorderStroke(1.dp, borderColor),
        interactionSource = interactionSource,
    ) {
        // Long-click handling is passed to the content composable, and the Card itself wires only
        // the plain click.
        ListItemCardContent(
            itemData = itemData,
            onLongClick = onLongClick,
        )
    }
}
