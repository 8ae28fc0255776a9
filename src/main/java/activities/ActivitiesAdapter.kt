/*
 * Renders activity cards and a widget-collection entry in one RecyclerView, with changes worked
 * out by ListAdapter diffing. getItemViewType picks the row kind, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills it. Binding first calls disposeCallbacks and clears
 * the holder's disposables, so a reused row drops what was left from its previous item before it
 * takes the new one. A card row gets its texts, optional photo and click listener. The heart
 * button is shown only when favourites editing exists. onViewRecycled calls disposeCallbacks again
 * when a row is recycled.
 */
package activities

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.compose.indicator.DisposableCellViewHolder
import app.lists.cardRow
import app.content2.ColorDivider
import app.content2.loadImageWithDefaults
import app.favorites.FavoritesFilter
import com.allevan.lorroren.favorites.FavoritesEditing
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCell

/**
 * The activities list's rows: photo, name and subtitle of each activity card; a tap hands the card to [adapter]
 * (ClickDispatcher kind 0), the heart (with favourites editing) adds or removes the activity from [favorites]
 * and tracks it under [screenName] (ToggleFavoriteAction).
 */
class ActivitiesAdapter(
    private val fragment: ActivitiesListScreen,
    @JvmField val screenName: String,
    private val favoritesEditing: FavoritesEditing?,
    private val divider: ColorDivider,
    @JvmField val favorites: FavoritesFilter<Long>,
    @JvmField val adapter: Function1<ActivitiesListItem.Card, Any?>,
) : ListAdapter<ActivitiesListItem, DisposableCellViewHolder>(Diff) {

    /**
     * Keeps the owning adapter next to the card row's views, so code that is given only the holder
     * can still reach the adapter's fields.
     */
    class Holder(
        @JvmField val adapter: ActivitiesAdapter,
        row: LinearLayout,
        val photo: AppCompatImageView,
        val name: TextView,
        val subtitle: TextView,
        val favorite: Button,
    ) : DisposableCellViewHolder(row)

    /**
     * Only the widget-collection entry gets WidgetCollectionCell.VIEW_TYPE; every card shares view
     * type 0.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is ActivitiesListItem.WidgetCollectionHolder) WidgetCollectionCell.VIEW_TYPE else 0

    /**
     * The row is built with withPhoto = true, so it should have a photo view; the !! turns a
     * missing one into an immediate exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisposableCellViewHolder =
        if (viewType == WidgetCollectionCell.VIEW_TYPE) WidgetCollectionCell.create(parent) else cardRow(parent, withPhoto = true).run { Holder(this@ActivitiesAdapter, row, photo!!, name, subtitle, favorite) }

    override fun onBindViewHolder(holder: DisposableCellViewHolder, position: Int) {
        // Cleanup runs before anything else is bound, because the holder may still hold listeners
        // and image loads from the item it showed last.
        holder.disposeCallbacks()
        holder.disposables.clear()
        val item = getItem(position)
        if (item is ActivitiesListItem.WidgetCollectionHolder) {
            (holder as WidgetCollectionCell).bind(item.widgets, fragment, screenName, null, false, false, null)
            return
        }
        // Every item that is not the widget-collection holder is cast to Card, so any other item
        // type throws here.
        val card = item as ActivitiesListItem.Card
        holder as Holder
        holder.name.text = card.name
        holder.subtitle.text = card.subtitle
        // Only a null subtitle hides the view; an empty string still leaves it visible.
        holder.subtitle.visibility = if (card.subtitle == null) View.GONE else View.VISIBLE
        // An empty photo string counts as no photo: "" becomes null, the view is hidden and no
        // load starts.
        val photo = card.photo?.takeIf { it.isNotEmpty() }
        holder.photo.visibility = if (photo == null) View.GONE else View.VISIBLE
        // The load runs in the fragment's view lifecycle scope, and its handle goes into
        // disposables so the next bind clears it.
        photo?.let { holder.disposables += holder.photo.loadImageWithDefaults(it, fragment.viewLifecycleOwner.lifecycleScope) }
        // A new listener is set on each bind, so a tap always dispatches the card currently shown.
        holder.itemView.setOnClickListener { ClickDispatcher(0, this, card).invoke(it) }

        val editing = favoritesEditing
        holder.favorite.visibility = if (editing == null) View.GONE else View.VISIBLE
        // Without favourites editing, the heart is hidden and the rest of the bind is skipped.
        if (editing == null) return
        // The card is listed again with its new state on each favourites change.
        val icon = if (card.isFavorite == true) editing.remove else editing.add
        holder.favorite.text = icon.accessibilityLabel
        holder.favorite.contentDescription = icon.accessibilityLabel
        // The label and contentDescription are set to the same accessibility text, so the button
        // is announced by its action.
        holder.favorite.setOnClickListener { ToggleFavoriteAction(holder, card).invoke(it) }
    }

    override fun onViewRecycled(holder: DisposableCellViewHolder) {
        // Disposal runs before super, while the holder still belongs to this adapter.
        holder.disposeCallbacks()
        super.onViewRecycled(holder)
    }

    private object Diff : DiffUtil.ItemCallback<ActivitiesListItem>() {
        override fun areItemsTheSame(oldItem: ActivitiesListItem, newItem: ActivitiesListItem): Boolean =
            (oldItem as? ActivitiesListItem.Card)?.itemId == (newItem as? ActivitiesListItem.Card)?.itemId
        /**
         * Contents are compared with the items' own equals, so an item whose fields changed is
         * bound again.
         */
        override fun areContentsTheSame(oldItem: ActivitiesListItem, newItem: ActivitiesListItem): Boolean = oldItem == newItem
    }
}
