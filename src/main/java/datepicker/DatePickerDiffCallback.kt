/*
 * Diffs DateViewData lists: items count as the same only when fully equal, and their contents
 * count as the same when their dates match.
 */
package datepicker

import androidx.recyclerview.widget.DiffUtil
import datepicking.DateViewData

class DatePickerDiffCallback : DiffUtil.ItemCallback<DateViewData>() {
    override fun areItemsTheSame(oldItem: DateViewData, newItem: DateViewData): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: DateViewData, newItem: DateViewData): Boolean =
        oldItem.date == newItem.date
}
