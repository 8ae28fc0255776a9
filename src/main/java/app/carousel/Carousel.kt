package app.carousel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.allevan.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters
import kotlinx.coroutines.launch
import textstyle.CompositionProviders
import textstyle.rememberImagePainter

/** The size of one page dot; the current page's dot is drawn at twice this size. */
val DividerSize = 4.dp

/**
 * The carousel's pages side by side: each page shows its image cropped to the widget's ratio, a
 * page with an onTap hands it to [onTap]; dots under the pages mark the current one. The pager is
 * announced as one element: the title, the page number of the count and the current image's
 * label, with next/previous page actions.
 */
@Composable
fun CarouselItem(
    parameters: FullWidthImageCarouselWidgetParameters,
    onTap: (FullWidthImageCarouselWidgetParameters.OnTap) -> Unit,
    modifier: Modifier = Modifier,
) {
    val localization = CompositionProviders.sizeProvider.current
    val images = parameters.images
    val pagerState = rememberPagerState { images.size }
    val scope = rememberCoroutineScope()
    val title = parameters.accessibilityLabel?.let { localization.localize(it) ?: it }
    val descriptions = images.map { localization.localize(it.accessibilityLabel) ?: it.accessibilityLabel }
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(parameters.ratio)
                .semantics {
                    if (images.isNotEmpty()) {
                        contentDescription = listOfNotNull(
                            title,
                            "${pagerState.currentPage + 1}/${images.size}",
                            descriptions[pagerState.currentPage],
                        ).joinToString(", ")
                    }
                    // Forward is possible only before the last page, backward only after the first;
                    // true means a scroll was launched.
                    customActions = listOf(
                        CustomAccessibilityAction("next") {
                            (pagerState.currentPage < images.size - 1).also { canScroll ->
                                if (canScroll) scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                            }
                        },
                        CustomAccessibilityAction("previous") {
                            (pagerState.currentPage > 0).also { canScroll ->
                                if (canScroll) scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                            }
                        },
                    )
                },
        ) { page ->
            val image = images[page]
            var pageModifier = Modifier.fillMaxWidth().clearAndSetSemantics { }
            // Only pages that have a tap are clickable.
            image.onTap?.let { tap -> pageModifier = pageModifier.clickable { onTap(tap) } }
            Image(
                painter = rememberImagePainter(image.imageName),
                contentDescription = descriptions[page],
                modifier = pageModifier,
                contentScale = ContentScale.Crop,
            )
        }
        // One dot per page; a single image gets no dots.
        if (images.size > 1) {
            Row(
                modifier = Modifier.padding(top = 8.dp).clearAndSetSemantics { },
                horizontalArrangement = Arrangement.spacedBy(DividerSize),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                repeat(images.size) { index ->
                    val current = index == pagerState.currentPage
                    Canvas(Modifier.size(if (current) DividerSize * 2 else DividerSize)) {
                        drawCircle(if (current) Color.DarkGray else Color.LightGray)
                    }
                }
            }
        }
    }
}
