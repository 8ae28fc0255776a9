/*
 * Combines per-widget flows into one list of their latest non-null values in array order; nothing
 * is emitted until every source has emitted once.
 */
package app.widgets.viewmodel

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class WidgetInfoCombineFlow(
    private val flows: Array<Flow<WidgetInfo?>>,
) : Flow<List<WidgetInfo>> {
    override suspend fun collect(collector: FlowCollector<List<WidgetInfo>>) {
        // Null entries, such as unauthorized widgets, are dropped, so the list may be shorter than
        // the array.
        combine(*flows) { array ->
            array.toList().filterNotNull()
        }.collect(collector)
    }
}
