package app.performers.viewmodel

import androidx.lifecycle.ViewModel
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import com.allevan.event.performers.Performer
import com.allevan.event.performers.PerformersListLayoutData
import com.allevan.event.performers.data.repository.PerformerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The performers list: the event database's performers, only the favourites when the layout's
 * `performersSource` names the favourites list, and the favourite ids the cards' hearts show.
 */
class PerformersListViewModel(
    private val data: PerformersListLayoutData,
    private val repository: PerformerRepository,
    private val favorites: FavoritesFilter<String>,
) : ViewModel() {

    /** The favourite performer ids, again on each change. */
    val favoriteTagIds: Flow<Set<String>> get() = favorites.favoritesFlow

    /** The listed performers, again on each new database or favourites change. */
    val performers: Flow<List<Performer>>
        get() = combine(repository.performers(), favorites.favoritesFlow) { all, favoriteIds ->
            if (data.performersSource == FAVORITES_SOURCE) all.filter { it.itemId in favoriteIds } else all
        }

    /** Adds the row's performer to the favourites, or removes it when it is one. */
    fun switchFavorite(item: ItemIdentifiable<String>, position: Int) {
        if (favorites.contains(item.itemId)) favorites.removeItem(item) else favorites.addItem(item)
    }

    companion object {
        const val FAVORITES_SOURCE = "MyPerformers"
    }
}
