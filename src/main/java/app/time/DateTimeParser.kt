package app.time

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

/** Reads the ISO-8601 date-times of the content (with an offset or zone, or local in [zone]). */
object DateTimeParser {
    /** Null for null or unreadable text; a time without offset is taken in [zone], else the device's zone. */
    fun parse(text: String?, zone: ZoneId?): ZonedDateTime? {
        if (text == null) return null
        return try {
            ZonedDateTime.parse(text)
        } catch (e: DateTimeParseException) {
            try {
                LocalDateTime.parse(text).atZone(zone ?: ZoneId.systemDefault())
            } catch (e: DateTimeParseException) {
                null
            }
        }
    }
}
