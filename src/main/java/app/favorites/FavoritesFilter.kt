/*
 * Holds a set of favorite ids and a flow of their changes, and can intersect that set with the ids
 * a filterable source yields for a predicate.
 */
package app.favorites

import app.screens.FilterableSource
import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

interface FavoritesFilter<T> {

    val source: FilterableSource<*>

    val favorites: Set<T>

    val favoritesFlow: Flow<Set<T>>

    // Keeps only the favorites whose ids are still present in the filtered source.
    @Suppress("UNCHECKED_CAST")
    suspend fun getFavoritesWithPredicate(predicate: FilteringPredicate): Set<T> {
        // Only the first list the source emits is used, so later emissions do not change the
        // result.
        val filteredItemIds = source.filter(predicate)
            .first().map { it.itemId }.toSet()
        // Works on a copy, so the stored favorites stay unchanged; for example, favorites {1,2,3}
        // and filtered ids {2,4} give {2}.
        return favorites.toMutableSet().apply {
            retainAll(filteredItemIds as Set<T>)
        }
    }

    fun contains(v: T): Boolean

    fun addItem(v: ItemIdentifiable<T>)

    fun removeItem(v: ItemIdentifiable<T>)
}
