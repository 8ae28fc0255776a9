/*
 * Defines the row holder that SearchEntryAdapter.onBindViewHolder calls bind on. The typed
 * subclass's final bind casts itself to the adapter's title/subtitle holder and the data to
 * TitleSubtitle. It then fills in the text, starts the image load and wires a throttled click.
 */
package app.search

import android.view.View
import com.allevan.lorroren.search.logic.SearchEntry.ViewData
import androidx.lifecycle.lifecycleScope
import ui.ClickThrottling
import app.compose.indicator.DisposableCellViewHolder
import app.content2.loadImageWithDefaults
import app.content2.setTextOrHide

internal abstract class SearchEntryViewHolder(
    view: View
) : DisposableCellViewHolder(view) {

    abstract fun bind(data: ViewData)

    abstract class TypedSearchEntryViewHolder<D : ViewData>(
        view: View
    ) : SearchEntryViewHolder(view) {

        final override fun bind(data: ViewData) {
            // SearchEntryAdapter only creates title/subtitle holders
            val holder = this as SearchEntryAdapter.TitleSubtitleViewHolder
            val item = data as ViewData.TitleSubtitle
            with(holder.binding) {
                // Clicks on the whole row are throttled with a value of 1000 and run a
                // TitleClickAction built from the adapter and this item.
                ClickThrottling.setThrottledClickListener(root, 1000, TitleClickAction(holder.adapter, item)::invoke)
                searchItemTitle.text = item.title
                searchItemSubtitle.setTextOrHide(item.subtitle)
                // The image is cleared first, so a recycled row does not keep showing the previous
                // item's picture while the new load runs.
                searchItemIv.setImageResource(android.R.color.transparent)
                // The load result goes into disposables, which onViewRecycled releases through
                // disposeCallbacks.
                searchItemIv.loadImageWithDefaults(item.image, holder.adapter.lifecycleOwner.lifecycleScope)
                    .also(holder.disposables::add)
            }
        }
    }
}
