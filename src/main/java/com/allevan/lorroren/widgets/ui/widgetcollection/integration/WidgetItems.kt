/*
 * Converts widget configuration entries into WidgetItems, resolving each layout through the
 * WidgetResolver. An entry whose construction throws is logged and skipped, so the result holds
 * only the successful entries, in their original order.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration
import dependencies.AppDependencies
import analytics2.Logger
import app.widgets.resolver.WidgetResolver

internal fun List<WidgetCollectionConfiguration.Instance.WidgetInfo>.toWidgetItems(
    widgetResolver: WidgetResolver
): ArrayList<WidgetCollectionView.WidgetItem> {
    val widgetItems = ArrayList<WidgetCollectionView.WidgetItem>()

    forEach { widgetItem ->
        runCatching {
            WidgetCollectionView.WidgetItem(
                key = widgetItem.key,
                params = widgetResolver.getWidgetLayout(widgetItem),
                conditionSet = widgetItem.conditionSet
            )
        }.getOrElse { throwable ->
            Logger.error(AppDependencies.instance().logger, "Problem parsing widget $widgetItem", throwable)
            // A null result marks the failed entry, so the let below adds nothing for it.
            null
        }?.let { widgetItem ->
            widgetItems.add(widgetItem)
        }
    }

    return widgetItems
}
