/*
 * Base view model for list screens that turns widget collection layout data into widget items
 * grouped under Int keys, and caches the first grouping for the view model's lifetime. Subclasses
 * provide the row flow through getItems. Filtering predicate changes are shared eagerly as a Unit
 * signal. SavedFiltering is a JSON-encodable pair of filtering mode and optional filtering info.
 */
package com.allevan.lorroren.lists

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.toWidgetItemsMap as groupWidgetItems
import app.favorites.FavoritesFilter
import app.widgets.resolver.WidgetResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable
import localization.Localization
import java.util.Locale

/**
 * T is bounded by JsonEncodable of itself, so each row type can supply its own serializer.
 */
abstract class ListViewModel<T : JsonEncodable<T>>(
    val filteringHandler: FilteringHandler,
    val cellLayoutProvider: WidgetResolver,
    val localization: Localization,
    val stateStore: FavoritesFilter<*>,
    val locale: Locale
) : ViewModel() {

    /**
     * filteringInfo defaults to null, so a snapshot may hold only a mode.
     */
    @Serializable
    data class SavedFiltering(
        val mode: FilteringHandler.Mode,
        val filteringInfo: FilteringInfo? = null
    ) : JsonEncodable<SavedFiltering> {
        /**
         * Returns the serializer generated by the kotlinx.serialization plugin for this class.
         */
        override fun getSerializer(): KSerializer<SavedFiltering> = serializer()
    }

    /**
     * Stays null until the first grouping is built; LinkedHashMap keeps its keys in insertion
     * order.
     */
    private var cachedWidgetCollections: LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>>? = null

    fun groupWidgetCollections(widgetCollections: List<WidgetCollectionCellLayoutData>): LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>> {
        // Once the cache is set, the argument is ignored: grouping list A and then list B returns
        // A's grouping both times.
        return cachedWidgetCollections ?: widgetCollections.groupWidgetItems(cellLayoutProvider).also {
            cachedWidgetCollections = it
        }
    }

    /**
     * Returns the same cached map, exposed as a read-only Map.
     */
    fun createState(widgets: List<WidgetCollectionCellLayoutData>): Map<Int, List<WidgetCollectionView.WidgetItem>> =
        groupWidgetCollections(widgets)

    /** The list's rows, with the screen's widget collections among them, again on each change. */
    abstract fun getItems(list: List<WidgetCollectionCellLayoutData>?): Flow<List<T>>

    // Emits once for every filtering predicate change, shared eagerly in the view model scope
    val filteringFlow: Flow<Unit> =
        filteringHandler.getPredicateState()
            .shareIn(viewModelScope, SharingStarted.Eagerly, 0)
            .map { }
}
