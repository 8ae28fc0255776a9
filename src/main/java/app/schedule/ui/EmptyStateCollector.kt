package app.schedule.ui

import android.view.View
import com.allevan.lorroren.empty.EmptyState
import kotlinx.coroutines.flow.collectLatest

internal class EmptyStateCollector(
    private val fragment: ScheduleListFragment,
) {
    suspend fun collect() {
        // collectLatest cancels an unfinished emit when a newer state arrives, so only the most
        // recent state is bound.
        fragment.viewModel.selectedViewState.collectLatest(EmptyStateUpdater(fragment)::emit)
    }

    private class EmptyStateUpdater(private val fragment: ScheduleListFragment) {
        suspend fun emit(emptyState: EmptyState?) {
            if (emptyState == null) {
                // A null state hides the view with INVISIBLE, not GONE, so its layout space is
                // kept.
                fragment.binding.emptyStateView.visibility = View.INVISIBLE
            } else {
                fragment.binding.emptyStateView.visibility = View.VISIBLE
                fragment.binding.emptyStateView.bind(
                    emptyState,
                    fragment,
                    fragment.viewModel.timelineProvider,
                )
            }
        }
    }
}
