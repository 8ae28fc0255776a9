package datepicking

import java.time.ZonedDateTime

/** A schedule day picker (FiniteDatePicker, DynamicDatePicker, OneDayDatePicker): its days, the picked one, who is told of a pick. */
interface DatePicker {
    fun setDates(dates: ArrayList<*>, selectedDate: ZonedDateTime)

    fun selectDate(selectedDate: ZonedDateTime)

    fun setDateChangeListener(listener: DateChangeListener)
}
