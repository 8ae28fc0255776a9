/*
 * Converts a stored time-slot entity into a TimeSlot by parsing its three date texts with one
 * shared formatter that expects an offset such as +02:00.
 */
package app.timeslot

import app.timeslot2.TimeSlotEntity
import com.allevan.event.timeSlot.TimeSlot
import app.time.DateTimeParser
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@JvmField
val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

fun TimeSlotEntity.toTimeSlot(): TimeSlot {
    return TimeSlot(
        id,
        scheduleItemId,
        ZonedDateTime.parse(dayOfEventText, timeFormatter),
        DateTimeParser.parse(startDateText, timeFormatter.zone),
        DateTimeParser.parse(endDateText, timeFormatter.zone)
    )
}
