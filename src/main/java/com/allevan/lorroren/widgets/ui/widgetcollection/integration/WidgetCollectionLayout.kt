/*
 * Turns collection data into layout data and groups the resolved widget items by index, in
 * ascending index order.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import app.widgets.resolver.WidgetResolver

internal fun WidgetCollectionData.toLayoutData(): WidgetCollectionCellLayoutData =
    WidgetCollectionCellLayoutData(
        index = index,
        collection = collection,
    )

internal fun List<WidgetCollectionCellLayoutData>.toWidgetItemsMap(
    widgetResolver: WidgetResolver,
): LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>> = LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>>().apply {
    // Only the first entry for each index is kept, so indexes [3, 1, 3] give layouts 1 and 3, in
    // that order.
    val usedIndexes = mutableSetOf<Int>()
    val layouts = this@toWidgetItemsMap.mapNotNull {
        if (usedIndexes.add(it.index)) it else null
    }.sortedBy { it.index }

    layouts.forEach {
        val widgetItems = it.collection.widgets.toWidgetItems(widgetResolver)

        // Layouts whose widgets resolve to nothing get no map entry.
        if (widgetItems.isNotEmpty()) {
            put(it.index, widgetItems)
        }
    }
}
