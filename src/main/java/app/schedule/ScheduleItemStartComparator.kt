/*
 * Orders schedule list items by the start date of their time slot, earliest first.
 */
package app.schedule

import com.allevan.event.scheduleItem.viewmodel.ScheduleListItem.ScheduleItem as ScheduleListItem

class ScheduleItemStartComparator : Comparator<ScheduleListItem> {
    override fun compare(a: ScheduleListItem, b: ScheduleListItem): Int {
        return compareValues(a.timeSlot.startDate, b.timeSlot.startDate)
    }
}
