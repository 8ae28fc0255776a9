package datepicking

import java.time.ZonedDateTime

/** Told of the day a user picks in a [DatePicker]. */
fun interface DateChangeListener {
    fun onDateSelected(date: ZonedDateTime)
}
