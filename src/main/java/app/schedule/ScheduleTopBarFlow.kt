/*
 * Exposes only the top-bar part of schedule state as its own flow. Every collect subscribes to the
 * source anew and wraps the downstream collector, so each schedule state becomes one emission of
 * its header's top bar, which may be null.
 */
package app.schedule

import com.allevan.event.scheduleItem.viewmodel.ScheduleAction
import com.allevan.event.scheduleItem.viewmodel.ScheduleState
import com.allevan.lorroren.topbar.TopBarState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScheduleTopBarFlow(
    private val source: Flow<ScheduleState>
) : Flow<TopBarState<ScheduleAction>?> {
    override suspend fun collect(collector: FlowCollector<TopBarState<ScheduleAction>?>) =
        source.collect(ScheduleTopBarFlowCollector(collector))

    class ScheduleTopBarFlowCollector(
        private val collector: FlowCollector<TopBarState<ScheduleAction>?>,
    ) : FlowCollector<ScheduleState> {
        // No distinct filtering is applied, so repeated equal top bars are emitted again.
        override suspend fun emit(value: ScheduleState) =
            collector.emit(value.header.topBar)
    }
}
