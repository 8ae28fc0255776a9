/*
 * Adapts a collector of date-picker states so it can receive whole schedule states, forwarding
 * only each state's header date picker, which may be null.
 */
package app.schedule

import com.allevan.event.scheduleItem.viewmodel.ScheduleState
import com.allevan.event.scheduleItem.viewmodel.ViewState
import kotlinx.coroutines.flow.FlowCollector

class DatePickerFlow<T>(
    val collector: FlowCollector<ViewState.DatePickerState?>,
) : FlowCollector<ScheduleState> {

    override suspend fun emit(
        value: ScheduleState,
    ) {
        // Each schedule state yields one emission downstream, including null pickers.
        collector.emit(value.header.datePicker)
    }
}
