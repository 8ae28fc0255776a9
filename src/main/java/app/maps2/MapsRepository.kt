/*
 * Source of map locations built from a maps configuration, also usable as a filterable source.
 */
package app.maps2

import app.locations.MapLocation
import app.screens.FilterableSource
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.maps.recipe.MapsConfiguration
import java.util.function.Predicate
import kotlinx.coroutines.flow.flowOf

interface MapsRepository: FilterableSource<MapLocation> {
    fun setConfiguration(configuration: MapsConfiguration)

    fun getLocations(): List<MapLocation>

    fun filterLocations(predicate: Predicate<List<String>>?, sorted: Boolean): List<MapLocation>

    fun findById(id: String): MapLocation?

    override suspend fun filter(predicate: FilteringPredicate?) = run {
        // Computed with an empty map; a null predicate leaves locations unfiltered, and results
        // are always name-sorted and emitted as one list.
        val filterPredicate = predicate?.compute(emptyMap())?.predicate()

        flowOf(filterLocations(filterPredicate, true))
    }

    fun clear()
}
