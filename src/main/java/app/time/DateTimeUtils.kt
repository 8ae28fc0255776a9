package app.time

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/** Date helpers of the schedule's day matching. */
object DateTimeUtils {
    /** Midnight of the given time's day, in its own zone (the day a schedule item starts on). */
    @JvmStatic
    fun startOfDay(dateTime: ZonedDateTime): ZonedDateTime = dateTime.truncatedTo(ChronoUnit.DAYS)
}
