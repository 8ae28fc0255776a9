/*
 * Orders timeline events by time and, for events sharing a time, by title, compared
 * case-sensitively, unlike the lowercased schedule-item name ordering.
 */
package app.schedule

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter

class TimelineTitleComparator(val timelineStartComparator: TimelineStartComparator) : Comparator<TimelineAdapter.TimelineEvent> {
    override fun compare(a: TimelineAdapter.TimelineEvent, b: TimelineAdapter.TimelineEvent): Int {
        val startComparison = timelineStartComparator.compare(a, b)
        return when {
            startComparison != 0 -> startComparison
            else -> compareValues(a.title, b.title)
        }
    }
}
