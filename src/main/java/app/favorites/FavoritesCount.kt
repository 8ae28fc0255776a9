package app.favorites

import com.allevan.lorroren.filtering.FilteringPredicate

/**
 * How many favourites a counter shows: all of them without a predicate, else those whose items in [FavoritesFilter.source]
 * match it.
 */
suspend fun <T> FavoritesFilter<T>.count(predicate: FilteringPredicate?): Int =
    if (predicate == null) favorites.size else getFavoritesWithPredicate(predicate).size
