/*
 * Draws the card collection widget in Compose. CardCollectionWidget turns the parameters into a
 * CardCollectionState of localized CardItems and builds one shared tap handler. CardCollectionRow
 * lays the cards out in a horizontal LazyRow, and CardCollectionCard draws each card as a 140dp
 * outlined square. The card's style type picks either a cropped full image or a tinted icon inside
 * a ring, and a non-null label adds a dark bottom gradient with text over it.
 */
@file:JvmName("CardCollectionComposablesKt")

package cardcollection

import analytics.AnalyticsTracker
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.navigation.RouteNavigator
import app.widgets.WidgetTextStyles
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.WidgetColors
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.widgets.initializer.CardCollectionItemStyle
import com.allevan.lorroren.widgets.initializer.CardCollectionWidgetParameters
import textstyle.CompositionProviders
import textstyle.rememberImagePainter

/** One card of the collection: its image and look, its localized label and description, and where a tap leads. */
class CardItem(
    val imageName: String,
    val label: String?,
    val contentDescription: String?,
    val style: CardCollectionWidgetParameters.Style,
    val onTap: CardCollectionWidgetParameters.OnTap,
)

/** The cards of one collection, in the content's order. */
class CardCollectionState(val cards: ArrayList<CardItem>)

/**
 * The card collection widget: a row of outlined cards; a tap on one opens its route link through [navigator] from
 * [eventHandler] and tracks widget_collection/link_tap on [screenName] ([RouteLinkTapHandler]).
 */
@Composable
fun CardCollectionWidget(
    navigator: RouteNavigator,
    tracker: AnalyticsTracker,
    screenName: String,
    parameters: CardCollectionWidgetParameters,
    eventHandler: Fragment,
    modifier: Modifier = Modifier,
) {
    /**
     * Labels and accessibility names go through this provider's localize; when it returns null the
     * raw string is kept, so a label "cards.first" with no translation shows as "cards.first".
     */
    val localization = CompositionProviders.sizeProvider.current
    /**
     * Keyed on parameters alone: the cards are rebuilt and re-localized only when a different
     * parameters value arrives, not when the provider's value changes; mapTo keeps the items'
     * order.
     */
    val state = remember(parameters) {
        CardCollectionState(
            parameters.items.mapTo(ArrayList()) { item ->
                CardItem(
                    imageName = item.imageName,
                    label = item.label?.let { localization.localize(it) ?: it },
                    contentDescription = item.accessibilityName?.let { localization.localize(it) ?: it },
                    style = item.style,
                    onTap = item.onTap,
                )
            },
        )
    }
    /**
     * Remembered so recompositions reuse one handler; a change to any of the four keys builds a
     * new one, which every card then receives.
     */
    val onTap = remember(navigator, eventHandler, tracker, screenName) { RouteLinkTapHandler(navigator, eventHandler, tracker, screenName) }
    CardCollectionRow(state, onTap, modifier)
}

/** The cards side by side, scrolling horizontally. */
@Composable
fun CardCollectionRow(
    state: CardCollectionState,
    onTap: (String, CardCollectionWidgetParameters.Analytics) -> Any?,
    modifier: Modifier = Modifier,
) {
    // With 140dp cards, 16dp edge padding and 8dp gaps, three cards span 16+140+8+140+8+140+16 =
    // 468dp and scroll once that exceeds the width.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keys are positions, so the card at index 0 stays the same lazy item even if the content
        // reorders the cards.
        items(state.cards.size, key = { index -> index }) { index ->
            CardCollectionCard(state.cards[index], onTap)
        }
    }
}

/**
 * One outlined card: the [CardCollectionItemStyle.image] style fills it with its image, the [CardCollectionItemStyle.icon]
 * style draws the image tinted, 40dp, inside a 60dp ringed circle; the label sits at the bottom over a dark gradient.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardCollectionCard(card: CardItem, onTap: (String, CardCollectionWidgetParameters.Analytics) -> Any?) {
    val painter = rememberImagePainter(card.imageName)
    val colors = WidgetColors.CardCollection
    // The click hands the card's route link and analytics to onTap and ignores its result; the
    // card stays a 140dp square whatever the image size.
    OutlinedCard(onClick = { onTap(card.onTap.routeLink, card.onTap.analytics) }, modifier = Modifier.size(140.dp)) {
        Box(Modifier.fillMaxSize()) {
            when (card.style.type) {
                // Crop fills the whole square, cutting off whatever part of the image overflows
                // it.
                CardCollectionItemStyle.image ->
                    Image(painter, card.contentDescription, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                // The 60dp icon area sits 18dp from the card's start and 24dp from its top;
                // children draw in order, so the discs lie under the icon.
                CardCollectionItemStyle.icon -> Box(Modifier.padding(start = 18.dp, top = 24.dp).size(60.dp).align(Alignment.TopStart)) {
                    // A grey disc under a white one inset by 2: a ring around the icon.
                    Canvas(Modifier.fillMaxSize().align(Alignment.Center)) {
                        // The radius is half the longer side, 30dp here, so the grey disc fills
                        // the 60dp box.
                        drawCircle(Color(0xFFB7B7B7), radius = maxOf(size.width, size.height) / 2)
                    }
                    // The 2dp padding shrinks this canvas to 56dp, so the white disc's 28dp radius
                    // leaves a 2dp grey band; it must come after the grey disc to cover its
                    // middle.
                    Canvas(Modifier.fillMaxSize().padding(2.dp).align(Alignment.Center)) {
                        drawCircle(Color.White, radius = maxOf(size.width, size.height) / 2)
                    }
                    // Theme key "image" under the card collection colours, with the default
                    // primary text colour as its fallback.
                    val imageColor = colors.resolveColor("image") { ColorScope.defaultColors().text.primary }
                    // SrcIn keeps only the image's shape (its alpha) and paints it in imageColor;
                    // the 40dp icon leaves 8dp of white inside the 28dp disc.
                    Image(
                        painter,
                        card.contentDescription,
                        Modifier.size(40.dp).align(Alignment.Center),
                        colorFilter = ColorFilter.tint(imageColor, BlendMode.SrcIn),
                    )
                }
            }
            // A null label draws neither the gradient nor the text.
            card.label?.let { label ->
                Box(
                    Modifier.fillMaxWidth().fillMaxHeight(0.45f).align(Alignment.BottomCenter).drawWithCache {
                        // The brush runs from transparent at the top of the bottom 45% strip to
                        // translucent black at its bottom, darkening the image behind the text.
                        val brush = Brush.linearGradient(
                            listOf(Color.Transparent, Color(0x88000000)),
                            start = Offset(size.width / 2, 0f),
                            end = Offset(size.width / 2, size.height),
                        )
                        // drawWithCache builds the brush once per size and reuses it on each draw
                        // until the size changes.
                        onDrawBehind { drawRect(brush) }
                    },
                )
                // Placed after the gradient box, the text draws over it; long labels end in an
                // ellipsis after three lines, styled by widgets.cardCollection.label with captionS
                // as the base.
                Text(
                    label,
                    Modifier.align(Alignment.BottomStart).padding(horizontal = 9.dp, vertical = 10.dp),
                    color = colors.resolveColor("label") { ColorScope.defaultColors().text.accent },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = WidgetTextStyles.CardCollection.createTextStyle("label", TextStyleSpec.Base.captionS),
                )
            }
        }
    }
}
