/*
 * Pairs a schedule row's data with flags for showing its time and title.
 */
package app.activitydetail

import scheduledetail.ScheduleDetail as ScheduleItemViewData

data class ScheduleItemAdapterData(
    val scheduleItemData: ScheduleItemViewData,
    val showTime: Boolean,
    val showTitle: Boolean
)
