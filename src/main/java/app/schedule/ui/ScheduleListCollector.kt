package app.schedule.ui

import android.view.View
import com.allevan.event.scheduleItem.viewmodel.ScheduleItemsState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class ScheduleListCollector(
    private val fragment: ScheduleListFragment,
) {
    suspend fun collect() {
        fragment.viewModel.listState.map { it as? ScheduleItemsState.Content }.collectLatest(ScheduleListUpdater(fragment)::emit)
    }

    private class ScheduleListUpdater(private val fragment: ScheduleListFragment) {
        suspend fun emit(listState: ScheduleItemsState.Content?) {
            if (listState == null) {
                // GONE: the empty state or the timeline takes the list's place.
                fragment.binding.scheduleList.visibility = View.GONE
            } else {
                fragment.binding.scheduleList.visibility = View.VISIBLE

                val adapter = fragment.adapter.value

                val items = listState.items
                val scrollAction = ScrollToItemAction(fragment, listState)

                // The list counts as changed unless both lists are non-empty, equally long
                // and every new item can be matched to a distinct current item.
                val currentList = adapter.currentList
                // For example, [a, b] then [b, a] counts as unchanged, while [a, b] then [a, c] or
                // [a] counts as changed.
                val itemsChanged =
                    if (currentList.isNotEmpty() && items.isNotEmpty() && currentList.size == items.size) {
                        val remaining = currentList.toMutableList()
                        !items.all { item -> remaining.remove(item) }
                    } else {
                        true
                    }

                // The scroll action is passed together with itemsChanged, so it is tied to the
                // list contents changing and not only to a re-emission.
                adapter.submitList(items, ConditionalRunnable(itemsChanged, scrollAction))
            }
        }
    }
}
