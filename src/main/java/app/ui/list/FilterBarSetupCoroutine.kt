package app.ui.list

import com.allevan.lorroren.filtering.filteringbar.ui.FilteringBar
import kotlinx.coroutines.flow.collectLatest

/**
 * Updates the [FilteringBar] each time the list's filtering predicate changes.
 */
class FilterBarSetupCoroutine(
    private val fragment: ListFragment,
    private val filteringBar: FilteringBar,
) {
    suspend operator fun invoke() {
        // The emitted predicate is ignored; each change re-reads the whole bar state from the view
        // model instead.
        fragment.viewModel().filteringPredicate.collectLatest {
            filteringBar.update(fragment.viewModel().filteringBarState(fragment))
        }
    }
}
