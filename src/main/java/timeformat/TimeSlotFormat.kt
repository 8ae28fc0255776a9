package timeformat

import com.allevan.event.timeSlot.TimeSlot
import java.time.format.DateTimeFormatter

private val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/**
 * A schedule row's time: the slot's start, and " - " with its end unless the end is hidden or missing
 * (the slot's times are in the zone the reducer moved them to); empty without a start.
 */
fun TimeSlot.formatTime(hideEndTime: Boolean): String {
    val start = startDate?.format(TIME_FORMAT) ?: return ""
    val end = endDate?.takeUnless { hideEndTime }?.format(TIME_FORMAT)
    return if (end == null) start else "$start - $end"
}
