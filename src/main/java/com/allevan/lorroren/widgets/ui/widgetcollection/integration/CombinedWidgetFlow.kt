/*
 * Merges the per-widget nullable flows into one flow of the widgets currently shown, emitting
 * again whenever any source emits once all sources have emitted.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

internal class CombinedWidgetFlow(
    private val flows: Array<out Flow<WidgetCollectionView.WidgetItem?>>
) : Flow<List<WidgetCollectionView.WidgetItem>> {
    override suspend fun collect(collector: FlowCollector<List<WidgetCollectionView.WidgetItem>>) {
        // Values arrive in the order of flows, so the emitted list keeps configuration order after
        // nulls are dropped.
        combineTransform<WidgetCollectionView.WidgetItem?, List<WidgetCollectionView.WidgetItem>>(*flows) { values ->
            FlattenWidgetsTransform().invoke(this, values)
        }.collect(collector)
    }
}
