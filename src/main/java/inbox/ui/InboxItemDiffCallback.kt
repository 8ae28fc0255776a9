/*
 * Tells DiffUtil how to match inbox rows between submitted lists. Notifications match by id and
 * date headers by date, while a header and a notification never match.
 */
package inbox.ui

import androidx.recyclerview.widget.DiffUtil

class InboxItemDiffCallback : DiffUtil.ItemCallback<InboxAdapter.InboxItem>() {
    override fun areItemsTheSame(oldItem: InboxAdapter.InboxItem, newItem: InboxAdapter.InboxItem): Boolean =
        when {
            oldItem is InboxAdapter.NotificationItem && newItem is InboxAdapter.NotificationItem ->
                oldItem.id == newItem.id
            oldItem is InboxAdapter.DateHeaderItem && newItem is InboxAdapter.DateHeaderItem ->
                oldItem.date == newItem.date
            else -> false
        }

    override fun areContentsTheSame(oldItem: InboxAdapter.InboxItem, newItem: InboxAdapter.InboxItem): Boolean =
        when {
            // Only message, date and title are compared, so a change to onTap alone does not
            // rebind a row; matched headers are always treated as unchanged.
            oldItem is InboxAdapter.NotificationItem && newItem is InboxAdapter.NotificationItem ->
                oldItem.message == newItem.message &&
                oldItem.date == newItem.date &&
                oldItem.title == newItem.title
            oldItem is InboxAdapter.DateHeaderItem && newItem is InboxAdapter.DateHeaderItem ->
                true
            else -> false
        }
}
