/*
 * Renders a mixed list of item models as a lazy vertical grid, styled as cards or table rows
 * according to the list mode. ListModeContent maps each mode to a fixed set of spacings and an
 * item and separator renderer, then delegates to ListItemsContent. That function adds header and
 * footer spacers, gives widget entries a full row and places a separator after each entry except
 * the last. Before laying out, it installs a scroll helper that tracks whether the grid sat at the
 * top and, when the list key changes after such a state, animates back to the first grid item.
 */
package app.ui.list

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.allevan.lorroren.list.initializer.ListMode
import app.list.ListItemModel

@Composable
fun ListModeContent(
    mode: ListMode,
    list: ArrayList<ListItemModel>,
    state: LazyGridState,
    onItemClick: (ListItemModel.ListItem) -> Unit,
    onItemLongClick: (ListItemModel.ListItem) -> Unit,
) {
    // Grid mode uses 16 dp outer padding and header and footer spacing, draws cards and leaves the
    // separator empty. Table mode zeroes every spacing, draws a divider between rows, passes
    // displayImages as the row border flag and routes the long-click handler to the favourite
    // action.
    when (mode) {
        is ListMode.Grid -> ListItemsContent(
            list = list,
            state = state,
            columns = mode.columns,
            horizontalPadding = 16,
            headerSpacing = 16,
            footerSpacing = 16,
            spacing = 8,
            sectionSpacing = 16,
            itemContent = { item -> ListItemCard(
                modifier = Modifier,
                itemData = item,
                onClick = onItemClick,
                onLongClick = onItemLongClick
            ) },
            separatorContent = { Spacer(Modifier.height(0.dp)) },
        )
        is ListMode.Table -> ListItemsContent(
            list = list,
            state = state,
            columns = mode.columns,
            horizontalPadding = 0,
            headerSpacing = 0,
            footerSpacing = 0,
            spacing = 0,
            sectionSpacing = 0,
            itemContent = { item -> ListItemContent(
                itemData = item,
                showBorder = mode.displayImages,
                onItemClick = onItemClick,
                onFavoriteClick = onItemLongClick,
                modifier = Modifier,
            ) },
            separatorContent = { HorizontalDivider() },
        )
    }
}

@Composable
fun ListItemsContent(
    list: ArrayList<ListItemModel>,
    state: LazyGridState,
    columns: Int,
    horizontalPadding: Int,
    headerSpacing: Int,
    footerSpacing: Int,
    spacing: Int,
    sectionSpacing: Int,
    itemContent: @Composable (item: ListItemModel.ListItem) -> Unit,
    separatorContent: @Composable () -> Unit,
) {

    // Scrolls back to the top when items are inserted at the top of the list
    state.setupScrollToTopWhenInsertAtTop(list)

    // remember has no key, so the padding built on first composition is kept even if
    // horizontalPadding later changes.
    val contentPadding = remember { PaddingValues(horizontal = horizontalPadding.dp) }

    // The horizontal gap between cells is always 8 dp, independent of the spacing parameter.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
    ) {

        // This full-width header spacer is grid item 0, so list index 0 becomes grid item 1, and
        // animateScrollToItem(0) in the scroll helper lands on this spacer.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Spacer(Modifier.height(headerSpacing.dp))
        }

        // A widget of the list's widget collections spans the whole line, drawn by its generator.
        itemsIndexed(list, span = { _, item -> GridItemSpan(if (item is ListItemModel.WidgetItem) maxLineSpan else 1) }) { index, item ->
            Column {
                when (item) {
                    is ListItemModel.ListItem -> itemContent(item)
                    is ListItemModel.WidgetItem -> item.widget.generateComposable(currentComposer, 0)
                }

                // Only the last entry skips the separator block. With spacing 8 and sectionSpacing
                // 16, each other entry is followed by 8 dp, the separator and then 16 dp, all
                // inside the same grid cell.
                if (index < list.lastIndex) {
                    Spacer(Modifier.height(spacing.dp))
                    separatorContent()
                    Spacer(Modifier.height(sectionSpacing.dp))
                }
            }
        }

        item(span = { GridItemSpan(maxLineSpan) }) {
            Spacer(Modifier.height(footerSpacing.dp))
        }
    }
}

/**
 * The ComposableNaming lint check expects capitalised names for Unit-returning composables, and
 * this extension keeps a lowercase name.
 */
@SuppressLint("ComposableNaming")
@Composable
fun LazyGridState.setupScrollToTopWhenInsertAtTop(
    list: ArrayList<ListItemModel>,
) {

    // Whether the grid was at the top before the latest scroll change
    val wasAtTop = rememberSaveable { mutableStateOf(false) }
    // A plain var recreated on every recomposition, so each effect below works with the instance
    // from the composition in which its list key last changed.
    var isAtTop = !canScrollBackward

    LaunchedEffect(list) {
        // snapshotFlow emits the current at-top flag at once and again whenever it changes. Each
        // emission first moves the previous flag into wasAtTop.
        snapshotFlow { !canScrollBackward }
            .collect { atTop ->
                wasAtTop.value = isAtTop
                isAtTop = atTop
            }
    }

    // Runs on first composition and whenever the list key changes by equals. It scrolls only when
    // the captured flag says the grid is off the top while the previous flag says it was at the
    // top.
    LaunchedEffect(list) {
        if (!isAtTop && wasAtTop.value) {
            animateScrollToItem(0)
        }
    }
}
