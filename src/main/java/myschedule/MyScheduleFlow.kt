package myschedule

import com.allevan.event.scheduleItem.conditions.IsInMyScheduleCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Whether the condition's schedule item is in My Schedule, on each change of the favourite ids. */
class MyScheduleFlow(
    favoritesFlow: Flow<Set<Long>>,
    data: IsInMyScheduleCondition.MyScheduleData,
) : Flow<Boolean> by favoritesFlow.map({ data.scheduleItemId in it }).distinctUntilChanged()
