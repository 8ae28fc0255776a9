package com.allevan.maps.locationlist

import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.lists.ListViewModel

import app.favorites.FavoritesFilter

import java.util.Locale

import app.widgets.resolver.WidgetResolver

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

import app.serialization.JsonEncodable

import we.ResourceProvider

import app.widget.diff.LocationItem

import app.maps2.MapsRepository

/**
 * In createState, no list is emitted until both the favorites flow and the predicate flow have
 * emitted at least once. mapLatest cancels a repository lookup still running when a newer
 * predicate arrives. Items whose id is not among the filtered ids are dropped.
 */
internal class LocationListViewModel(
    private val repository: MapsRepository,
    private val resources: ResourceProvider,
    filteringHandler: FilteringHandler,
    widgetResolver: WidgetResolver,
    private val selectedFilters: FavoritesFilter<String>,
    locale: Locale,
) : ListViewModel<LocationItem>(
    filteringHandler, widgetResolver, resources, selectedFilters, locale,
) {
    // Combines the favorites with the locations matching the current filtering predicate.
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun createState(list: List<LocationItem>): Flow<List<LocationItem>> =
        combine(
            selectedFilters.favoritesFlow,
            filteringHandler.computedPredicate().mapLatest { predicate: FilteringPredicate.FilteringPredicateComputed ->
                repository.filterLocationIds(predicate)
            },
        ) { favorites, filteredIds ->
            list.filter { item -> item.id in filteredIds }
                .map { item -> item.withFavorite(item.id in favorites) }
        }

    /**
     * Snapshot of the filtering mode and its optional info. filteringInfo defaults to null, so
     * encoded data that omits it still decodes.
     */
    @Serializable
    internal data class SavedFiltering(
        val mode: FilteringHandler.Mode,
        val filteringInfo: FilteringInfo? = null,
    ) : JsonEncodable<SavedFiltering> {
        /**
         * Hands JsonEncodable the serializer that the serialization plugin generates for this
         * class.
         */
        override fun serializer(): KSerializer<SavedFiltering> = Companion.serializer()
    }
}
