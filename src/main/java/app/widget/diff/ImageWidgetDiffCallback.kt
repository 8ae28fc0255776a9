/*
 * Decides, for a DiffUtil item callback, how old and new list entries of the image and placeholder
 * kinds match; each override compares a pair only by the fields of its own kind.
 */
package app.widget.diff

import androidx.recyclerview.widget.DiffUtil

class ImageWidgetDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    /**
     * An image pair must be fully equal and also share a key, while a placeholder pair needs only
     * equal labels.
     */
    override fun a(oldItem: ListItem, newItem: ListItem): Boolean =
        if (oldItem is ListItem.ImageItem && newItem is ListItem.ImageItem) {
            oldItem == newItem && oldItem.key == newItem.key
        } else if (oldItem is ListItem.PlaceholderItem && newItem is ListItem.PlaceholderItem) {
            oldItem.label == newItem.label
        } else {
            // A pair of different item kinds never counts as the same here.
            false
        }

    /**
     * Image pairs are compared by parameters alone, and placeholder pairs by index.
     */
    override fun b(oldItem: ListItem, newItem: ListItem): Boolean =
        if (oldItem is ListItem.ImageItem && newItem is ListItem.ImageItem) {
            oldItem.parameters == newItem.parameters
        } else if (oldItem is ListItem.PlaceholderItem && newItem is ListItem.PlaceholderItem) {
            oldItem.index == newItem.index
        } else {
            true
        }
}
