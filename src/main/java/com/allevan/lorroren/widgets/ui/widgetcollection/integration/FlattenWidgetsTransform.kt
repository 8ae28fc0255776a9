/*
 * Drops null entries and emits the rest in order; for example, [A, null, B] emits [A, B].
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import kotlinx.coroutines.flow.FlowCollector

internal class FlattenWidgetsTransform {
    suspend fun invoke(
        collector: FlowCollector<List<WidgetCollectionView.WidgetItem>>,
        items: Array<WidgetCollectionView.WidgetItem?>
    ) {
        val items = items.filterNotNull().toList()
        collector.emit(items)
    }

}
