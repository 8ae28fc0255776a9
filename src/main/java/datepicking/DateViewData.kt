package datepicking

import java.time.ZonedDateTime

/** A day of a [DatePicker]: its date and the two lines and description of its button. */
data class DateViewData(
    @JvmField val date: ZonedDateTime,
    val topLine: String,
    val bottomLine: String,
    val contentDescription: String,
)
