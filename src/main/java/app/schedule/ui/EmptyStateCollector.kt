/*
 * Shows or hides the fragment's empty-state view as the view model's list state changes: collect
 * casts each list state to EmptyState, yielding null for any other kind, and passes it to the
 * updater through collectLatest, so a newer state cancels an unfinished update.
 */
package app.schedule.ui

import android.view.View
import com.allevan.lorroren.empty.EmptyState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal class EmptyStateCollector(
    private val fragment: ScheduleListFragment,
) {
    suspend fun collect() {
        fragment.viewModel.listState.map { it as? EmptyState }.collectLatest(EmptyStateUpdater(fragment)::emit)
    }

    private class EmptyStateUpdater(private val fragment: ScheduleListFragment) {
        suspend fun emit(emptyState: EmptyState?) {
            if (emptyState == null) {
                // A null state hides the view; the list or the timeline takes its place.
                fragment.binding.emptyStateView.visibility = View.GONE
            } else {
                fragment.binding.emptyStateView.visibility = View.VISIBLE
                fragment.binding.emptyStateView.setup(
                    emptyState,
                    fragment,
                    fragment.viewModel.resources,
                )
            }
        }
    }
}
