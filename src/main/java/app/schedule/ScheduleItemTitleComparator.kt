/*
 * Orders schedule items by start date and breaks ties by comparing lowercased names, so items
 * starting together are listed alphabetically regardless of case.
 */
package app.schedule

import com.allevan.event.scheduleItem.viewmodel.ScheduleListItem.ScheduleItem as ScheduleListItem

class ScheduleItemTitleComparator(val startComparator: ScheduleItemStartComparator) : Comparator<ScheduleListItem> {
    override fun compare(a: ScheduleListItem, b: ScheduleListItem): Int {
        val startComparison = startComparator.compare(a, b)
        return when {
            startComparison != 0 -> startComparison
            else -> compareValues(a.name.lowercase(), b.name.lowercase())
        }
    }
}
