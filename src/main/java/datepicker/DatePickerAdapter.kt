/*
 * Shows a list of DateViewData as DatePickerButton rows and checks only the row whose position
 * equals selectedIndex. Clicks on a row are throttled to one per 1000 ms. Each accepted click
 * passes the date and the row's current layout position to clickListener, then rebinds that row.
 * Every new list submission fires selectionListener.
 */
package datepicker

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.allevan.event.scheduleItem.ui.datepicker.DatePickerButton
import datepicking.DateViewData
import eventcolors.ScheduleItemColors
import ui.ClickThrottling

class DatePickerAdapter(
    callback: DiffUtil.ItemCallback<DateViewData>,
) : ListAdapter<DateViewData, DatePickerAdapter.DatePickerViewHolder>(callback) {
    var clickListener: DateSelectedCallback? = null

    var selectionListener: DatePickerShowAction? = null

    /**
     * The adapter never changes this value itself, so callers must set it and notify the affected
     * rows for the check marks to update.
     */
    var selectedIndex: Int = 0

    class DatePickerViewHolder(val button: DatePickerButton) : RecyclerView.ViewHolder(button)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatePickerViewHolder {
        val context = parent.context
        val button = DatePickerButton(context = context)
        button.setBackgroundColor(ScheduleItemColors.current.datePickerButton.background())
        return DatePickerViewHolder(button = button)
    }

    override fun onBindViewHolder(holder: DatePickerViewHolder, position: Int) {
        val item = getItem(position)
        val button = holder.button
        button.setDate(item)
        button.isChecked = selectedIndex == position

        ClickThrottling.setThrottledClickListener(button, 1000) {
            // layoutPosition is read when the click happens, not captured at bind time, so the
            // index stays right after items move.
            clickListener?.invoke(item.date, holder.layoutPosition)
            notifyItemChanged(holder.layoutPosition)
        }
    }

    override fun onCurrentListChanged(
        previousList: MutableList<DateViewData>,
        currentList: MutableList<DateViewData>
    ) {
        selectionListener?.invoke()
    }
}
