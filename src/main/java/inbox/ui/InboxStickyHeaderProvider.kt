/*
 * Answers the sticky header decoration from the fragment's InboxAdapter: which rows are headers,
 * each row's nearest header above, and a freshly bound header view.
 */
package inbox.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The inbox's day headers for its sticky header decoration. */
internal class InboxStickyHeaderProvider(private val fragment: InboxFragment) : StickyHeaderDecoration.Provider {

    private val adapter: InboxAdapter
        get() = fragment.binding.inboxRecyclerView.adapter as InboxAdapter

    /**
     * Scans back from position; headers at 0 and 5 give 5 for row 7, and -1 when none precede.
     */
    override fun headerPositionFor(position: Int): Int =
        (position downTo 0).firstOrNull { adapter.isHeader(it) } ?: -1

    override fun isHeader(position: Int): Boolean = adapter.isHeader(position)

    override fun headerView(headerPosition: Int, parent: RecyclerView): View {
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
        adapter.bindViewHolder(holder, headerPosition)
        return holder.itemView
    }
}
