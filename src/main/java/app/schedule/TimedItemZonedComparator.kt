/*
 * Orders timed schedule items by the primary comparator first and, only when it reports a tie, by
 * the zoned comparator applied to each item's dateTime.
 */
package app.schedule

import com.allevan.event.data.TimedScheduleItem
import java.time.ZonedDateTime

class TimedItemZonedComparator(
    val primaryComparator: TimedItemComparator,
    val zonedComparator: Comparator<ZonedDateTime>
) : Comparator<TimedScheduleItem> {
    override fun compare(a: TimedScheduleItem, b: TimedScheduleItem): Int {
        val primaryComparison = primaryComparator.compare(a, b)
        return when {
            primaryComparison != 0 -> primaryComparison
            else -> zonedComparator.compare(a.item.dateTime, b.item.dateTime)
        }
    }
}
