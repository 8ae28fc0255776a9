package app.list

import com.allevan.lorroren.list.viewmodel.ListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListContentFlow(private val upstream: Flow<ListState>,) : Flow<ListViewState?> {

    /**
     * Maps each upstream state to its content one for one (null until the content is loaded), with no filtering or
     * deduplication.
     */
    override suspend fun collect(collector: FlowCollector<ListViewState?>) {
        upstream.collect(ListContentCollector(collector))
    }

    private class ListContentCollector(private val downstream: FlowCollector<ListViewState?>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            downstream.emit((value as ListState).content)
        }
    }
}
