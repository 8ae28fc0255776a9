package app.performers.viewmodel

import androidx.lifecycle.ViewModel
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import com.allevan.event.performers.Performer
import com.allevan.event.performers.PerformerDetailLayoutData
import com.allevan.event.performers.data.repository.PerformerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One performer of the event database, by the layout's performer id, and whether it is a favourite. */
class PerformerDetailViewModel(
    private val data: PerformerDetailLayoutData,
    private val repository: PerformerRepository,
    private val favorites: FavoritesFilter<String>,
) : ViewModel() {

    /** The performer, or null when the database has none with that id. */
    val performer: Flow<Performer?>
        get() = repository.performers().map { performers -> performers.firstOrNull { it.itemId == data.performerId } }

    val isFavorite: Flow<Boolean>
        get() = favorites.favoritesFlow.map { data.performerId in it }

    /** Adds the performer to the favourites, or removes it when it is one. */
    fun switchFavorite() {
        val item = object : ItemIdentifiable<String> { override val itemId = data.performerId }
        if (favorites.contains(item.itemId)) favorites.removeItem(item) else favorites.addItem(item)
    }
}
