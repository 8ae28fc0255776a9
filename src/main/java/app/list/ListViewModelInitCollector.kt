/*
 * Sends each value of the view model's state flow back into the view model as a predicate-changed
 * event, for as long as the flow is collected.
 */
package app.list

import com.allevan.lorroren.list.viewmodel.ListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ListViewModelInitCollector(
    private val listViewModel: ListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listViewModel.stateFlow.collectLatest { filteringData ->
            listViewModel.send(FilteringPredicateChanged(filteringData))
        }
    }
}
