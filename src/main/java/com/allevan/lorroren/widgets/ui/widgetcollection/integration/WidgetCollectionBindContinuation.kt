/*
 * Sets up the RecyclerView once, guarded by clipEnabled. It then builds one AuthorizedFlow per
 * widget from its condition flow, merges them through CombinedWidgetFlow and collects the merged
 * lists into UpdateAdapterContinuation. flowOn moves only the condition evaluation and combining
 * to IO, so adapter and view updates stay in the caller's context. collectLatest cancels an
 * unfinished update when a newer list arrives.
 */
package com.allevan.lorroren.widgets.ui.widgetcollection.integration

import androidx.recyclerview.widget.LinearLayoutManager
import app.conditions.ConditionFilter
import app.conditions2.ConditionSetChecker
import decoration.DecorationFactory
import dependencies.AppDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import androidx.fragment.app.Fragment as LayoutInstance
import parameters.ArgsHolder
import resolution.Resolution as DependencyResults
import widgetcollection.WidgetCollectionAdapter
import kotlinx.coroutines.Job

/**
 * Sets the list up on first use, then keeps it showing the widgets whose conditions are met
 * and sends whether anything is shown.
 */
internal suspend fun ProducerScope<Boolean>.WidgetCollectionBindContinuation(
    view: WidgetCollectionView,
    columns: Int?,
    innerSpacing: Int?,
    scope: LayoutInstance,
    analyticsTrackId: String?,
    widgetConfigurations: MutableList<Job>,
    items: List<WidgetCollectionView.WidgetItem>,
    conditionSetChecker: ConditionSetChecker?,
    headerModel: WidgetCollectionView.HeaderItem?
) {
    // clipEnabled marks setup as done, so binding again reuses the layout manager and adapter and
    // does not add another item decoration.
    if (!view.clipEnabled) {
        with(view) {
            layoutManager = LinearLayoutManager(context)

            addItemDecoration(
                DecorationFactory(
                    columns,
                    innerSpacing
                )
            )
            // Keeps up to 10 off-screen item views for reuse without rebinding.
            setItemViewCacheSize(10)

            // The adapter is stored on the view so that UpdateAdapterContinuation can later submit
            // lists to it.
            widgetAdapter = WidgetCollectionAdapter(
                widgetResolver = widgetResolver,
                layoutInstance = scope,
                analyticsTrackingId = analyticsTrackId,
                widgetConfigurations = widgetConfigurations
            )
            adapter = widgetAdapter

            clipEnabled = true
        }
    }

    (conditionSetChecker ?: DependencyResults.unwrap(
        AppDependencies.instance().resolve(ConditionSetChecker::class, Unit, ArgsHolder(*emptyArray<Any?>()))
    ) as ConditionSetChecker)
        .let { checker ->
            items.map { item ->
                AuthorizedFlow(
                    ConditionFilter.evaluateConditions(item, checker),
                    item
                )
            }.let { flows ->
                if (flows.isNotEmpty()) {
                    // combineTransform emits nothing until every widget's condition flow has
                    // produced a first value.
                    CombinedWidgetFlow(
                        flows = flows.toList().toTypedArray()
                    )
                } else {
                    // With no widgets, combining would emit nothing, so one empty list is sent
                    // instead. That list still reaches UpdateAdapterContinuation, which updates
                    // the view and the producer.
                    flowOf(emptyList<WidgetCollectionView.WidgetItem>())
                }
            }

        }.flowOn(Dispatchers.IO)
        .collectLatest { widgets ->
            UpdateAdapterContinuation(view, headerModel, widgets, this@WidgetCollectionBindContinuation)
        }
}
