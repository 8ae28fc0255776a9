package app.schedule.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.event.scheduleItem.viewmodel.ScheduleListItem
import java.time.ZonedDateTime
import ui.ClickThrottling

/**
 * The schedule's list rows: day headers, an item per row (its time, name and stage; a tap opens it
 * ([onSecondaryClick] with its id), its button adds it to My Schedule or removes it ([onActionClick])), and the
 * next date's button ([onNextDateClick]).
 */
class ScheduleListAdapter(
    private val editing: MyScheduleEditingInfo?,
    @JvmField val onActionClick: (ScheduleListItem.ScheduleItem) -> Unit,
    @JvmField val onSecondaryClick: (Long) -> Unit,
    @JvmField val onNextDateClick: (ZonedDateTime) -> Unit,
) : ListAdapter<ScheduleListItem, RecyclerView.ViewHolder>(Diff) {

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ScheduleListItem.ScheduleItem -> 1
        is ScheduleListItem.NextDateButton -> 2
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = when (viewType) {
            1 -> LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    repeat(3) { addView(TextView(context)) }
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(Button(context))
            }
            2 -> Button(context)
            else -> TextView(context)
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = getItem(position)) {
            is ScheduleListItem.ScheduleItem -> {
                val view = holder.itemView as LinearLayout
                view.tag = "scheduleItem_${row.itemId}"
                ClickThrottling.setThrottledClickListener(view, 1000, ItemSecondaryClickListener(this, row))
                val texts = view.getChildAt(0) as LinearLayout
                (texts.getChildAt(0) as TextView).text = row.formattedTime
                (texts.getChildAt(1) as TextView).text = row.name
                (texts.getChildAt(2) as TextView).text = row.stageLabel.orEmpty()
                (view.getChildAt(1) as Button).apply {
                    tag = "scheduleItem_${row.itemId}_toggle"
                    text = if (row.isInMySchedule) "−" else "+"
                    contentDescription = if (row.isInMySchedule) editing?.remove?.accessibilityLabel ?: "Remove from My Schedule"
                    else editing?.add?.accessibilityLabel ?: "Add to My Schedule"
                    isSelected = row.isInMySchedule
                    ClickThrottling.setThrottledClickListener(this, 1000, ItemActionClickListener(this@ScheduleListAdapter, row))
                }
            }
            is ScheduleListItem.NextDateButton -> (holder.itemView as Button).apply {
                text = row.label
                ClickThrottling.setThrottledClickListener(this, 1000, ItemViewClickListener(this@ScheduleListAdapter, row))
            }
            is ScheduleListItem.HeaderItem -> (holder.itemView as TextView).text = row.title
            else -> Unit
        }
    }

    /** The same item (a schedule item's slot, a header's title) whose contents may have changed. */
    private object Diff : DiffUtil.ItemCallback<ScheduleListItem>() {
        override fun areItemsTheSame(oldItem: ScheduleListItem, newItem: ScheduleListItem) =
            if (oldItem is ScheduleListItem.ScheduleItem && newItem is ScheduleListItem.ScheduleItem) oldItem.timeSlot.id == newItem.timeSlot.id
            else oldItem == newItem

        override fun areContentsTheSame(oldItem: ScheduleListItem, newItem: ScheduleListItem) = oldItem == newItem
    }
}
