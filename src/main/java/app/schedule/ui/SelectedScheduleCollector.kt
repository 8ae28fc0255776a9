/*
 * Scrolls the schedule list to the current item each time the view model's schedule state emits.
 */
package app.schedule.ui

import com.allevan.event.scheduleItem.viewmodel.ScheduleItemsState
import kotlinx.coroutines.flow.collectLatest

internal class SelectedScheduleCollector(
    private val fragment: ScheduleListFragment,
) {
    suspend fun collect() {
        fragment.viewModel.scheduleState.collectLatest(SelectedScheduleUpdater(fragment)::emit)
    }

    private class SelectedScheduleUpdater(private val fragment: ScheduleListFragment) {
        suspend fun emit(selected: Set<*>) {
            // The emitted set goes unused; the index comes from the current list state, using an
            // empty list when it is not Content.
            val index = fragment.viewModel.findCurrentItemIndex(
                (fragment.viewModel.listState.value as? ScheduleItemsState.Content)?.items.orEmpty(),
            )
            fragment.binding.scheduleList.smoothScrollToPosition(index)
        }
    }
}
