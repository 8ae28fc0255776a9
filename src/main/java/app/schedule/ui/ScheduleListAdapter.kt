package app.schedule.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.compose.indicator.DisposableCellViewHolder
import app.content2.loadImageWithDefaults
import app.ui.binding.ScheduleItemCardBinding
import com.allevan.pax.R
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.event.scheduleItem.viewmodel.ScheduleListItem
import java.time.ZonedDateTime
import ui.ClickThrottling

/**
 * The schedule's list rows: day headers, an item per row (the first commit's [ScheduleItemCardBinding]: its name,
 * time, stage and image; a tap opens it ([onSecondaryClick] with its id), its toggle adds it to My Schedule or removes
 * it ([onActionClick])), and the next date's button ([onNextDateClick]). Images load in [lifecycleOwner]'s scope.
 */
class ScheduleListAdapter(
    private val lifecycleOwner: LifecycleOwner,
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

    /** A schedule item's row: the card binding's views, and the image load it started. */
    class ScheduleItemViewHolder(val binding: ScheduleItemCardBinding) : DisposableCellViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) return ScheduleItemViewHolder(ScheduleItemCardBinding.inflate(LayoutInflater.from(parent.context), parent))
        val view = if (viewType == 2) Button(parent.context) else TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = getItem(position)) {
            is ScheduleListItem.ScheduleItem -> with((holder as ScheduleItemViewHolder).binding) {
                card.tag = "scheduleItem_${row.itemId}"
                ClickThrottling.setThrottledClickListener(card, 1000, ItemSecondaryClickListener(this@ScheduleListAdapter, row))
                title.text = row.name
                itemView.timeText.text = row.formattedTime
                itemView.stage.root.isVisible = row.stageLabel != null
                itemView.stage.label.text = row.stageLabel.orEmpty()
                // A reused row shows no stale picture while the new one loads.
                holder.disposeCallbacks()
                holder.disposables.clear()
                itemView.icon.setImageResource(android.R.color.transparent)
                itemView.icon.isVisible = row.photo != null
                row.photo?.let { holder.disposables += itemView.icon.loadImageWithDefaults(it, lifecycleOwner.lifecycleScope) }
                itemView.addRemove.apply {
                    tag = "scheduleItem_${row.itemId}_toggle"
                    setImageResource(if (row.isInMySchedule) R.drawable.ic_schedule_remove else R.drawable.ic_schedule_add)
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

        /** A changed row (its toggle, say) is bound again in its own holder, with no second holder cross-fading in. */
        override fun getChangePayload(oldItem: ScheduleListItem, newItem: ScheduleListItem): Any = newItem
    }
}
