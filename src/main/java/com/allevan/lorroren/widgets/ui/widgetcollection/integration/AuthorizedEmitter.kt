/*
 * Wraps a condition result stream so that true forwards this widget item downstream and false
 * forwards null.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import kotlinx.coroutines.flow.FlowCollector

internal class AuthorizedEmitter(
    private val downstream: FlowCollector<WidgetCollectionView.WidgetItem?>,
    private val item: WidgetCollectionView.WidgetItem
) : FlowCollector<Boolean>
{
    override suspend fun emit(value: Boolean) {
        downstream.emit(if (value) item else null)
    }
}
