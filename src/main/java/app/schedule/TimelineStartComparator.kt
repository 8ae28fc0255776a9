/*
 * Orders timeline events by their time value in ascending order using compareValues.
 */
package app.schedule

import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter

class TimelineStartComparator : Comparator<TimelineAdapter.TimelineEvent> {
    override fun compare(a: TimelineAdapter.TimelineEvent, b: TimelineAdapter.TimelineEvent): Int {
        return compareValues(a.time, b.time)
    }
}
