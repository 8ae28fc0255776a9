/*
 * Adapts a flow of interest-name sets into a cold flow of schedule actions: nothing runs until
 * collected, and each collection subscribes to upstream anew.
 */
package app.schedule

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every interest set from upstream into an InterestsUpdated action.
class ScheduleInterestsCollector(
    val upstream: Flow<Set<String>>
) : Flow<ScheduleAction.InterestsUpdated> {
    override suspend fun collect(collector: FlowCollector<ScheduleAction.InterestsUpdated>) {
        upstream.collect { interests ->
            collector.emit(ScheduleAction.InterestsUpdated(interests))
        }
    }
}
