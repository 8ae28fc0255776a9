/*
 * DiffUtil callback for schedule rows: two rows count as the same item when their scheduleItemId
 * matches.
 */
package app.activitydetail

import androidx.recyclerview.widget.DiffUtil

class ScheduleItemDiffCallback : DiffUtil.ItemCallback<ScheduleItemAdapterData>() {
    override fun areItemsTheSame(
        oldItem: ScheduleItemAdapterData,
        newItem: ScheduleItemAdapterData
    ) = oldItem.scheduleItemData.scheduleItemId == newItem.scheduleItemData.scheduleItemId

    /**
     * Data-class equality also compares showTime and showTitle, so flipping either flag alone
     * triggers a rebind.
     */
    override fun areContentsTheSame(
        oldItem: ScheduleItemAdapterData,
        newItem: ScheduleItemAdapterData
    ) = oldItem == newItem
}
