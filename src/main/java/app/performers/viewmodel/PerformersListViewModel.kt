package app.performers.viewmodel

import app.favorites.FavoritesFilter
import app.ui.performers.ListItem
import app.widgets.resolver.WidgetResolver
import com.allevan.event.performers.Performer
import com.allevan.event.performers.PerformersListLayoutData
import com.allevan.event.performers.data.repository.PerformerRepository
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.lists.ListViewModel
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import localization.Localization
import java.util.Locale

/**
 * The performers list: the event database's performers, only the favourites when the layout's
 * `performersSource` names the favourites list, and the favourite ids the cards' hearts show.
 */
class PerformersListViewModel(
    private val data: PerformersListLayoutData,
    private val repository: PerformerRepository,
    val favorites: FavoritesFilter<String>,
    filteringHandler: FilteringHandler,
    widgetResolver: WidgetResolver,
    localization: Localization,
    locale: Locale,
) : ListViewModel<ListItem>(filteringHandler, widgetResolver, localization, favorites, locale) {

    /** The listed performers, again on each new database or favourites change. */
    val performers: Flow<List<Performer>>
        get() = combine(repository.performers(), favorites.favoritesFlow) { all, favoriteIds ->
            if (data.performersSource == FAVORITES_SOURCE) all.filter { it.itemId in favoriteIds } else all
        }

    /** The performers as the list's cards (the list has no widget collections), each with whether it is a favourite. */
    override fun getItems(list: List<WidgetCollectionCellLayoutData>?): Flow<List<ListItem>> =
        combine(performers, favorites.favoritesFlow) { shown, favoriteIds ->
            shown.map { ListItem.Card(it.itemId, it.name, it.subtitle, it.photos.firstOrNull(), it.order, it.itemId in favoriteIds) }
        }

    companion object {
        const val FAVORITES_SOURCE = "MyPerformers"
    }
}
