/*
 * Suspends until the view model's layout provider has a state, then returns that first value.
 */
package app.schedule

import com.allevan.event.scheduleItem.viewmodel.ScheduleListViewModel
import kotlinx.coroutines.flow.first

class SaveStateProvider(private val viewModel: ScheduleListViewModel){
    suspend operator fun invoke() = viewModel.layoutProvider.state.first()
}
