/*
 * Keeps the filtering handler's mode in step with the selected filters. The list state is reduced
 * to its selected set and held as a state flow, and each new set sets the mode.
 */
package app.list

import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.list.viewmodel.ListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ListViewModelStateCollector(
    private val listViewModel: ListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val selectedFiltersFlow = listViewModel.listState
            .map { listState -> listState.selectedList }
            .stateIn(listViewModel.scope, SharingStarted.Eagerly, setOf())
        selectedFiltersFlow.collectLatest {
            // A set such as {MyFavorites, other} gives MY_FAVORITES, and an empty set gives
            // DEFAULT.
            val filteringMode = if (it.contains(FavoritesFilter.MyFavorites))
                FilteringHandler.Mode.MY_FAVORITES else FilteringHandler.Mode.DEFAULT
            listViewModel.filteringHandler.mode = filteringMode
        }
    }
}
