/*
 * Renders one list row as a Compose composable: an optional circular image, a title with an
 * optional subtitle, and an optional favourite icon. The row tracks its own press state through
 * pointer input, so its background switches between the pressed and normal colours, and a tap
 * passes the item to onItemClick. Clicks on the favourite icon go separately to onFavoriteClick.
 * Colours and text styles are looked up by string keys, each with a fallback value.
 */
package app.ui.list

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.list.ListItemModel

import com.allevan.lorroren.color.Colors
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.pax.R

import styles.TextStyles

import textstyle.rememberImagePainter

@Composable
fun ListItemContent(
    itemData: ListItemModel.ListItem,
    showBorder: Boolean,
    onItemClick: ((ListItemModel.ListItem) -> Unit)?,
    onFavoriteClick: ((ListItemModel.ListItem) -> Unit)?,
    modifier: Modifier,
) {
    val itemColors = Colors.list.item
    val pressableColor = itemColors.content.background
    // When onItemClick is null, a tap does nothing, but the row still shows pressed feedback.
    val onClick = { onItemClick?.invoke(itemData) }
    // Tracks the pressed state so the row background can switch between its normal and pressed colours
    val isPressed = remember { mutableStateOf(false) }
    // Reading isPressed here makes the row recompose with the other colour whenever the press
    // state changes.
    val backgroundColor = if (isPressed.value) {
        pressableColor.stateColor("pressed", pressableColor.pressed)
    } else {
        pressableColor.stateColor("normal", pressableColor.normal)
    }
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 92.dp)
            .background(backgroundColor)
            .pointerInput(itemData, onItemClick) {
                // pointerInput is keyed on itemData and onItemClick, so this gesture block
                // restarts when either changes. Without that, a tap would keep calling the onClick
                // captured with the old item. onPress sets the pressed flag and waits in
                // tryAwaitRelease until the finger lifts or the gesture is cancelled, then clears
                // it. This keeps a cancelled gesture from leaving the row pressed.
                detectTapGestures(
                    onPress = {
                        isPressed.value = true
                        tryAwaitRelease()
                        isPressed.value = false
                    },
                    onTap = { onClick() },
                )
            }
            .padding(horizontal = dimensionResource(R.dimen.horizontal_margin)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is drawn only when showBorder is true. With no placeholder in its place, the
        // text column then starts right at the row's padding.
        if (showBorder) Image(
            painter = rememberImagePainter(itemData.image),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 12.dp)
                .size(50.dp)
                .clip(CircleShape)
                .border(BorderStroke(1.dp, itemColors.content.image.color("stroke") { Color.LightGray })),
            contentScale = ContentScale.Crop
        )
        // weight(1f) lets the text column take all the width left after the image and icon, which
        // pins the icon to the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = itemData.title,
                color = itemColors.content.color("title") { Color.Black },
                style = TextStyles.list.item.textStyle("title", TextStyleSpec.Base.headlineM),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // A null subtitle leaves out the second line entirely.
            itemData.subtitle?.let {
                Text(
                    text = it,
                    color = itemColors.content.color("subtitle") { Color.DarkGray },
                    style = TextStyles.list.item.textStyle("subtitle", TextStyleSpec.Base.headlineS),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // With no favIcon there is no icon, so onFavoriteClick cannot be reached.
        itemData.favIcon?.let {
            Icon(
                painter = rememberImagePainter(it),
                contentDescription = itemData.favIconDescription,
                modifier = Modifier
                    .padding(8.dp)
                    .size(28.dp)
                    .clickable {
                        // A null callback makes the click do nothing, but the icon still stays
                        // clickable.
                        onFavoriteClick?.invoke(itemData)
                    },
                tint = itemColors.content.color("favoriteIcon") { Color.Black }
            )
        }
    }
}
