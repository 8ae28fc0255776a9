package app.schedule.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Refreshes the filter bar whenever the view model's filters change.
 */
internal class SetupFilterBarLambda(private val fragment: ScheduleListFragment) {

    suspend fun invoke(scope: CoroutineScope) {
        // The emitted value is ignored, and the filter state is rebuilt from the view model.
        fragment.viewModel.layout.collectLatest {
            fragment.binding.filterBar.setFilterButtons(fragment.viewModel.loadFilters(fragment))
        }
    }
}
