package app.widgets.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * A flow that combines the widgets of every cell and maps them to [IndexedWidgets], skipping the empty cells.
 */
internal class IndexedWidgetsFlow(
    private val flows: Array<Flow<Pair<Int, List<WidgetGenerator>>?>>,
) : Flow<List<IndexedWidgets>> {
    override suspend fun collect(collector: FlowCollector<List<IndexedWidgets>>) {
        // combine emits only after every cell flow has emitted once, then on every change. Null
        // cells are dropped, so indices can have gaps.
        combine(*flows) { pairs ->
            pairs.toList().filterNotNull().map { pair ->
                IndexedWidgets(
                    index = pair.first,
                    widgets = pair.second,
                )
            }
        }.collect(collector)
    }
}
