/*
 * Suspends until the view model's resources emit a list state, then returns that first value
 * without collecting any further.
 */
package app.list

import com.allevan.lorroren.list.viewmodel.ListState
import com.allevan.lorroren.list.viewmodel.ListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FilteringBarStateCollector(
    private val listViewModel: ListViewModel,
) : suspend (CoroutineScope) -> ListState {
    override suspend operator fun invoke(scope: CoroutineScope): ListState {
        return listViewModel.resources.listState.first()
    }
}
