package time

import java.time.ZonedDateTime

/** Whether this instant is [other]'s or later. */
fun ZonedDateTime.isSameOrAfter(other: ZonedDateTime): Boolean = !isBefore(other)

/** Whether this instant is [other]'s or earlier. */
fun ZonedDateTime.isSameOrBefore(other: ZonedDateTime): Boolean = !isAfter(other)
