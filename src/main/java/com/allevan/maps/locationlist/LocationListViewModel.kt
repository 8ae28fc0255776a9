package com.allevan.maps.locationlist

import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.lorroren.filtering.FilteringState
import com.allevan.lorroren.lists.ListViewModel
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData

import app.favorites.FavoritesFilter

import java.util.Locale

import app.widgets.resolver.WidgetResolver

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

import app.serialization.JsonEncodable

import localization.Localization

import app.filter2.LocationListItemsCoroutine
import app.filter2.TagsFilterCoroutine
import app.favorites.ItemIdentifiable
import app.locationlist.LocationListItem
import app.locations.MapLocation

import app.maps2.MapsRepository

/**
 * In getItems, no list is emitted until both the favorites flow and the predicate flow have
 * emitted at least once. mapLatest cancels a repository lookup still running when a newer
 * predicate arrives. With My Favorites, locations not in MyLocations are dropped.
 */
class LocationListViewModel(
    val repository: MapsRepository,
    private val resources: Localization,
    filteringHandler: FilteringHandler,
    widgetResolver: WidgetResolver,
    private val selectedFilters: FavoritesFilter<String>,
    locale: Locale,
) : ListViewModel<LocationListItem>(
    filteringHandler, widgetResolver, resources, selectedFilters, locale,
) {
    // Combines the favorites with the locations matching the current filtering predicate.
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getItems(list: List<WidgetCollectionCellLayoutData>?): Flow<List<LocationListItem>> =
        combine(
            selectedFilters.favoritesFlow,
            // The handler emits only on changes: its starting selection is computed first.
            filteringHandler.getPredicateState()
                .onStart { emit(filteringHandler.getFilteringInfo()?.let { FilteringState(it) }?.let { it.predicate.compute(it.filters) }) }
                .mapLatest { predicate: FilteringPredicate.FilteringPredicateComputed? ->
                    @Suppress("UNCHECKED_CAST")
                    (TagsFilterCoroutine(this).invoke(predicate) as List<MapLocation>)
                },
            LocationListItemsCoroutine(this, list),
        )

    /** Adds the row's location to MyLocations, or removes it when it is one. */
    fun switchFavorite(item: ItemIdentifiable<String>) {
        if (selectedFilters.contains(item.itemId)) selectedFilters.removeItem(item) else selectedFilters.addItem(item)
    }

    /**
     * Snapshot of the filtering mode and its optional info. filteringInfo defaults to null, so
     * encoded data that omits it still decodes.
     */
    @Serializable
    data class SavedFiltering(
        val mode: FilteringHandler.Mode,
        val filteringInfo: FilteringInfo? = null,
    ) : JsonEncodable<SavedFiltering> {
        /**
         * Hands JsonEncodable the serializer that the serialization plugin generates for this
         * class.
         */
        override fun getSerializer(): KSerializer<SavedFiltering> = serializer()
    }
}
