package app.search

import android.view.View
import com.allevan.lorroren.search.logic.SearchEntry.ViewData
import ui.clicks
import app.compose.indicator.DisposableCellViewHolder
import views.loadImageWithDefaults
import views.setTextOrHide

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
            // Throws ClassCastException for any ViewData other than TitleSubtitle.
            val item = data as ViewData.TitleSubtitle
            with(holder.binding) {
                root.clicks(throttleTime = 1000, doOnClick = TitleClickAction(holder.adapter, item))
                searchItemTitle.text = item.title
                searchItemSubtitle.setTextOrHide(item.subtitle)
                // Clears the previous item's image first, so a reused holder shows no stale
                // picture while the new one loads.
                searchItemIv.setImageResource(android.R.color.transparent)
                // Adding the load to holder.disposables lets it be disposed together with the
                // holder.
                loadImageWithDefaults(searchItemIv, item.image, holder.adapter.lifecycleOwner, null, 60)
                    .also(holder.disposables::add)
            }
        }
    }
}
