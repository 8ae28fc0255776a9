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
import analytics.performers.AddToMyPerformersAnalytics
import analytics.performers.RemoveFromMyPerformersAnalytics
import app.compose.indicator.DisposableCellViewHolder
import app.lists.cardRow
import app.content2.ColorDivider
import app.content2.loadImageWithDefaults
import com.allevan.lorroren.favorites.FavoritesEditing
import dependencies.AppDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import recipe.TrackingSession

/**
 * The performers list's rows: photo, name and subtitle of each performer card; a tap opens the
 * performer's detail route (SwitchAction kind 0), the heart (with favourites editing) adds or removes
 * the performer from My Performers and tracks `my_performers/add` or `/remove` under [screenName].
 */
class PerformersAdapter(
    private val fragment: PerformersListScreen,
    private val screenName: String,
    private val performersSource: String?,
    private val favoritesEditing: FavoritesEditing?,
    private val divider: ColorDivider,
    private val favoriteIds: Flow<Set<String>>,
    private val onSwitchFavorite: (ListItem.Card, Int) -> Unit,
) : ListAdapter<ListItem, DisposableCellViewHolder>(Diff) {

    class CardHolder(
        row: LinearLayout,
        val photo: AppCompatImageView,
        val name: TextView,
        val subtitle: TextView,
        val favorite: Button,
    ) : DisposableCellViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisposableCellViewHolder =
        cardRow(parent, withPhoto = true).run { CardHolder(row, photo!!, name, subtitle, favorite) }

    override fun onBindViewHolder(holder: DisposableCellViewHolder, position: Int) {
        val card = getItem(position) as ListItem.Card
        holder as CardHolder
        holder.disposeCallbacks()
        holder.disposables.clear()
        holder.name.text = card.name
        holder.subtitle.text = card.subtitle
        holder.subtitle.visibility = if (card.subtitle == null) View.GONE else View.VISIBLE
        holder.photo.visibility = if (card.photo == null) View.GONE else View.VISIBLE
        card.photo?.let { holder.disposables += holder.photo.loadImageWithDefaults(it, fragment.viewLifecycleOwner.lifecycleScope) }
        holder.itemView.setOnClickListener { SwitchAction(fragment, 0).invoke(card) }

        val editing = favoritesEditing
        holder.favorite.visibility = if (editing == null) View.GONE else View.VISIBLE
        if (editing == null) return
        // The heart follows the favourites as they change, not only the card's state when listed.
        holder.disposables += fragment.viewLifecycleOwner.lifecycleScope.launch {
            favoriteIds.collect { ids ->
                val icon = if (card.itemId in ids) editing.remove else editing.add
                holder.favorite.text = icon.accessibilityLabel
                holder.favorite.contentDescription = icon.accessibilityLabel
            }
        }
        holder.favorite.setOnClickListener {
            val wasFavorite = card.isFavorite == true
            val event = if (wasFavorite) RemoveFromMyPerformersAnalytics(screenName, card.itemId, card.name.orEmpty())
            else AddToMyPerformersAnalytics(screenName, card.itemId, card.name.orEmpty())
            TrackingSession.track(AppDependencies.instance(), event)
            onSwitchFavorite(card, holder.bindingAdapterPosition)
        }
    }

    override fun onViewRecycled(holder: DisposableCellViewHolder) {
        holder.disposeCallbacks()
        super.onViewRecycled(holder)
    }

    private object Diff : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            (oldItem as? ListItem.Card)?.itemId == (newItem as? ListItem.Card)?.itemId
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem
    }
}
