package datetime

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** [date] in [zone], localized in the given date and time styles (a null style leaves that part out). */
fun formatDateTime(date: ZonedDateTime, dateStyle: FormatStyle?, timeStyle: FormatStyle?, zone: ZoneId): String {
    val formatter = when {
        dateStyle != null && timeStyle != null -> DateTimeFormatter.ofLocalizedDateTime(dateStyle, timeStyle)
        dateStyle != null -> DateTimeFormatter.ofLocalizedDate(dateStyle)
        else -> DateTimeFormatter.ofLocalizedTime(timeStyle ?: FormatStyle.SHORT)
    }
    return date.withZoneSameInstant(zone).format(formatter)
}
