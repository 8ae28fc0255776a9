package viewmodels

import androidx.lifecycle.ViewModel
import app.favorites.FavoritesFilter
import app.favorites.ItemIdentifiable
import app.widgets.resolver.WidgetCollectionLookup
import app.widgets.resolver.WidgetResolver
import page.PageViewModel

/** A detail page's view model whose item can be added to or removed from a favourites list. */
abstract class FavouritableViewModel<T : Any> internal constructor(
    internal val screenDependencies: WidgetCollectionLookup,
    internal val screenServices: WidgetResolver,
    private val favourites: FavoritesFilter<T>,
) : ViewModel(), PageViewModel {

    @Suppress("UNCHECKED_CAST")
    override fun setFavourite(id: Any, favourite: Boolean) {
        val item = object : ItemIdentifiable<T> { override val itemId = id as T }
        if (favourite) favourites.addItem(item) else favourites.removeItem(item)
    }
}
