/*
 * Turns one widget's flow of condition results into a flow of that widget or null. Each collect
 * call routes the source through its own AuthorizedEmitter.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AuthorizedFlow(
    private val source: Flow<Boolean>,
    private val item: WidgetCollectionView.WidgetItem
) : Flow<WidgetCollectionView.WidgetItem?> {
    override suspend fun collect(collector: FlowCollector<WidgetCollectionView.WidgetItem?>) {
        source.collect(AuthorizedEmitter(collector, item))
    }
}
