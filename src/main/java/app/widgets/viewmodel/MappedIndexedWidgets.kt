/*
 * Passes each list from the indexed-widgets flow through the list mapper and emits its untyped
 * result, one emission per upstream list.
 */
package app.widgets.viewmodel

import app.list.ListStateMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedIndexedWidgets(
    private val flow: IndexedWidgetsFlow,
    private val mapper: ListStateMapper,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { list ->
            collector.emit(mapper.invoke(list))
        }
    }
}
