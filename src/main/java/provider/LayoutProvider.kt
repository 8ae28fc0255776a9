package provider

import app.schedule.ScheduleInterestsCollector
import app.store.Store
import com.allevan.event.scheduleItem.viewmodel.ReduceLoadedItemsSuspend
import com.allevan.event.scheduleItem.viewmodel.ScheduleAction
import com.allevan.event.scheduleItem.viewmodel.ScheduleReducer
import com.allevan.event.scheduleItem.viewmodel.ScheduleState
import com.allevan.lorroren.list.viewmodel.ListNext
import com.allevan.lorroren.list.viewmodel.ListReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The schedule screen's store: its [state], and [dispatch] sending an action through the [sections] on the main
 * thread. Loading the items (LoadItems) runs [ReduceLoadedItemsSuspend] on [scope] (a newer load cancels an older one)
 * once the action's send is over (a load that finished within it was overwritten by that send's state), and sends what
 * it loaded; a change of My Schedule or of the chosen interests is sent as its action.
 */
class LayoutProvider(
    initialState: ScheduleState,
    sections: List<ListReducer<ScheduleState, ScheduleAction>>,
    private val reducer: ScheduleReducer,
    private val scope: CoroutineScope,
) {
    private val store = Store(initialState, sections + ItemsLoader())

    val state = store.state

    private var loading: Job? = null

    init {
        scope.launch { reducer.mySchedule.favoritesFlow.map { ScheduleAction.MyScheduleIdsUpdated(it) }.collect(::dispatch) }
        scope.launch { ScheduleInterestsCollector(reducer.chosenInterests).collect(::dispatch) }
    }

    fun dispatch(action: ScheduleAction) {
        scope.launch(Dispatchers.Main.immediate) { store.send(action) }
    }

    private inner class ItemsLoader : ListReducer<ScheduleState, ScheduleAction> {
        override fun reduce(state: ScheduleState, action: ScheduleAction): ListNext<ScheduleState, ScheduleAction> {
            if (action is ScheduleAction.LoadItems) {
                loading?.cancel()
                loading = scope.launch(Dispatchers.Main) { store.send(ReduceLoadedItemsSuspend(reducer, state)) }
            }
            return ListNext(state)
        }
    }
}
