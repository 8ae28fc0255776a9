/*
 * Orders timed schedule items by their slot's start date, falling back to the slot's day of the
 * event when the start date is null.
 */
package app.activity2

import com.allevan.event.data.TimedScheduleItem
import java.util.Comparator

internal class TimedScheduleComparator : Comparator<TimedScheduleItem> {
    override fun compare(timedScheduleItem: TimedScheduleItem, timedScheduleItem2: TimedScheduleItem): Int {
        return compareValues(timedScheduleItem.timeSlot.startDate ?: timedScheduleItem.timeSlot.dayOfEvent, timedScheduleItem2.timeSlot.startDate ?: timedScheduleItem2.timeSlot.dayOfEvent)
    }
}
