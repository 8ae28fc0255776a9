/*
 * DiffUtil callback that treats rows as the same item when type and title match, and as unchanged
 * only when the checked flag also matches; onTap is never compared.
 */
package app.ui2

import androidx.recyclerview.widget.DiffUtil

class OptionItemDiffCallback : DiffUtil.ItemCallback<FilterListItem>() {
    override fun areItemsTheSame(
        oldItem: FilterListItem,
        newItem: FilterListItem
    ): Boolean = oldItem::class == newItem::class && oldItem.title == newItem.title

    override fun areContentsTheSame(
        oldItem: FilterListItem,
        newItem: FilterListItem
    ): Boolean = oldItem::class == newItem::class &&
        oldItem.title == newItem.title &&
        (oldItem as? FilterListItem.OptionItemViewData)?.isChecked == (newItem as? FilterListItem.OptionItemViewData)?.isChecked
}
