/*
 * Maps each authorization flag from the wrapped flow to the fixed widget info when true, or to
 * null when false, re-collecting the source on every collection.
 */
package app.widgets.viewmodel

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the widget while it is authorized, null otherwise.
 */
internal class AuthorizedWidgetFlow(
    private val flow: Flow<Boolean>,
    private val info: WidgetInfo,
) : Flow<WidgetInfo?> {

    override suspend fun collect(collector: FlowCollector<WidgetInfo?>) {
        flow.collect { isAuthorized ->
            collector.emit(if (isAuthorized) info else null)
        }
    }
}
