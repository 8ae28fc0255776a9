/*
 * Binds performer cards into rows built by cardRow. A DiffUtil callback matches cards by item id.
 * Each bind first calls disposeCallbacks and clears the holder's disposables, then sets the texts
 * and visibilities and starts the photo load. When favourites editing exists, it also starts a
 * coroutine in the fragment's view lifecycle scope that keeps the heart's label in step with the
 * favourites flow. Recycling a row calls disposeCallbacks again.
 */
package app.ui.performers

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
import kotlinx.coroutines.launch

/**
 * The performers list's rows: photo, name and subtitle of each performer card; a tap hands the card to
 * [onItemClick] (PerformerClickAction), the heart (with favourites editing) adds or removes the performer
 * from [favorites] and tracks `my_performers/add` or `/remove` under [screenName] (FilterClickAction).
 */
class PerformersAdapter(
    private val fragment: PerformersListScreen,
    @JvmField val screenName: String,
    private val performersSource: String?,
    private val favoritesEditing: FavoritesEditing?,
    private val divider: ColorDivider,
    @JvmField val favorites: FavoritesFilter<String>,
    @JvmField val onItemClick: (ListItem.Card) -> Any?,
) : ListAdapter<ListItem, DisposableCellViewHolder>(Diff) {

    /**
     * Besides the views, the holder keeps the adapter it belongs to.
     */
    class PerformersScreenHandler(
        @JvmField val adapter: PerformersAdapter,
        row: LinearLayout,
        val photo: AppCompatImageView,
        val name: TextView,
        val subtitle: TextView,
        val favorite: Button,
    ) : DisposableCellViewHolder(row)

    /**
     * The photo!! assertion relies on cardRow returning a photo view whenever withPhoto is true.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisposableCellViewHolder =
        cardRow(parent, withPhoto = true).run { PerformersScreenHandler(this@PerformersAdapter, row, photo!!, name, subtitle, favorite) }

    override fun onBindViewHolder(holder: DisposableCellViewHolder, position: Int) {
        // Every item is cast to Card, so the list may hold only cards; any other ListItem throws
        // ClassCastException here.
        val card = getItem(position) as ListItem.Card
        holder as PerformersScreenHandler
        // Both clean-up steps come before any new registration, so afterwards the holder's
        // disposables hold only this card's image load and subscription.
        holder.disposeCallbacks()
        holder.disposables.clear()
        holder.name.text = card.name
        holder.subtitle.text = card.subtitle
        // A card without a subtitle sets the view to GONE, so it takes no space. The photo view
        // below follows the same rule.
        holder.subtitle.visibility = if (card.subtitle == null) View.GONE else View.VISIBLE
        holder.photo.visibility = if (card.photo == null) View.GONE else View.VISIBLE
        // The image load is scoped to the view lifecycle and added to the holder's disposables, so
        // the next bind clears it.
        card.photo?.let { holder.disposables += holder.photo.loadImageWithDefaults(it, fragment.viewLifecycleOwner.lifecycleScope) }
        // The listener captures this card, so it is set again on every bind and a reused row acts
        // on the card it now shows.
        holder.itemView.setOnClickListener { PerformerClickAction(this, card).invoke(it) }

        val editing = favoritesEditing
        holder.favorite.visibility = if (editing == null) View.GONE else View.VISIBLE
        // Without editing the heart stays hidden, and no subscription or heart listener is set for
        // this bind.
        if (editing == null) return
        // The heart follows the favourites as they change, not only the card's state when listed.
        holder.disposables += fragment.viewLifecycleOwner.lifecycleScope.launch {
            favorites.favoritesFlow.collect { ids ->
                val icon = if (card.itemId in ids) editing.remove else editing.add
                holder.favorite.text = icon.accessibilityLabel
                holder.favorite.contentDescription = icon.accessibilityLabel
            }
        }
        holder.favorite.setOnClickListener { FilterClickAction(holder, card).invoke(it) }
    }

    override fun onViewRecycled(holder: DisposableCellViewHolder) {
        // Runs disposeCallbacks when RecyclerView recycles the row, before the superclass's own
        // handling.
        holder.disposeCallbacks()
        super.onViewRecycled(holder)
    }

    private object Diff : DiffUtil.ItemCallback<ListItem>() {
        /**
         * Non-card items have no itemId and compare as null, so any two non-card items count as
         * the same item.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            (oldItem as? ListItem.Card)?.itemId == (newItem as? ListItem.Card)?.itemId
        /**
         * Uses ListItem's equals, so any difference that equals detects makes DiffUtil rebind the
         * row.
         */
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
    }
}
