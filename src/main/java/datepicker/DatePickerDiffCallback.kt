package datepicker

import androidx.recyclerview.widget.DiffUtil
import datemodel.DatePickerItem

class DatePickerDiffCallback : DiffUtil.ItemCallback<DatePickerItem>() {
    /**
     * Items match only when equal as whole values.
     */
    override fun areItemsTheSame(oldItem: DatePickerItem, newItem: DatePickerItem): Boolean =
        oldItem == newItem

    /**
     * Contents are compared by date alone.
     */
    override fun areContentsTheSame(oldItem: DatePickerItem, newItem: DatePickerItem): Boolean =
        oldItem.date == newItem.date
}
