/*
 * Tells the ListAdapter how to compare search entries when a new list is submitted. Both checks
 * return true only when both items are TitleSubtitle. The identity check compares title, subtitle,
 * image and routeLink.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import com.allevan.lorroren.search.logic.SearchEntry

internal class SearchEntryDiffCallback : DiffUtil.ItemCallback<SearchEntry.ViewData>() {
    override fun areItemsTheSame(
        oldItem: SearchEntry.ViewData,
        newItem: SearchEntry.ViewData
    ): Boolean = when {
        // A pair that is not two TitleSubtitle items falls to the else branch and counts as
        // different.
        oldItem is SearchEntry.ViewData.TitleSubtitle
                && newItem is SearchEntry.ViewData.TitleSubtitle -> with(oldItem) {
            title == newItem.title
                    && subtitle == newItem.subtitle
                    && image == newItem.image
                    && routeLink == newItem.routeLink
        }
        else -> false
    }

    override fun areContentsTheSame(
        oldItem: SearchEntry.ViewData,
        newItem: SearchEntry.ViewData
    ): Boolean = when {
        // The content check runs only after areItemsTheSame has matched a pair.
        oldItem is SearchEntry.ViewData.TitleSubtitle
                && newItem is SearchEntry.ViewData.TitleSubtitle -> with(oldItem) {
            // Ignores routeLink, so it can return true for pairs that areItemsTheSame rejects.
            title == newItem.title && subtitle == newItem.subtitle && image == newItem.image
        }
        else -> false
    }
}
