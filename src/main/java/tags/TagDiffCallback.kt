/*
 * Tells RecyclerView's differ that tags with the same name are the same item. A tag is redrawn
 * only when equals reports a change.
 */
package tags

import androidx.recyclerview.widget.DiffUtil
import com.allevan.lorroren.tags.DisplayableTag

class TagDiffCallback : DiffUtil.ItemCallback<DisplayableTag>() {

    override fun areItemsTheSame(oldItem: DisplayableTag, newItem: DisplayableTag): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(
        oldItem: DisplayableTag,
        newItem: DisplayableTag,
    ): Boolean {
        return oldItem == newItem
    }
}
