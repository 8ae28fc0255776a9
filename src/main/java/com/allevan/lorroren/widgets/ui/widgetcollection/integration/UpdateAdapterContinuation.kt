/*
 * Pushes the optional header and the visible items into the adapter and hides the view when both
 * are absent. It then tells the producer whether anything is shown.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import android.view.View
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun UpdateAdapterContinuation(
    view: WidgetCollectionView,
    headerModel: WidgetCollectionView.HeaderItem?,
    items: Collection<Any?>,
    producer: ProducerScope<Boolean>
) {
    val widgetAdapter = view.widgetAdapter

    val adapterSnapshot = mutableListOf<Any?>().apply {
        // The header, when present, goes first, so it sits at position zero ahead of the widgets.
        if (null != headerModel) add(headerModel)
        addAll(items)
    }

    widgetAdapter.submitList(adapterSnapshot)

    view.visibility = if (adapterSnapshot.isEmpty()) View.GONE else View.VISIBLE

    producer.send(items.isNotEmpty() || headerModel != null)
}
