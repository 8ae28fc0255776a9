package app.schedule

import com.allevan.event.data.TimedScheduleItem

// 0 orders timed schedule items by date; any other value orders replay frames.
class TimedItemComparator(val sort: Int) : Comparator<Any> {
    /**
     * With sort 0, both arguments must be TimedScheduleItem, or the cast throws
     * ClassCastException.
     */
    override fun compare(a: Any, b: Any): Int {
        return when (sort) {
            0 -> compareValues((a as TimedScheduleItem).item.date, (b as TimedScheduleItem).item.date)
            else -> compareValues((a as io.sentry.android.replay.i).b, (b as io.sentry.android.replay.i).b)
        }
    }
}
