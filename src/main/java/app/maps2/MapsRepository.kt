package app.maps2

import app.locations.MapLocation
import app.schedule.ListHolder
import app.screens.FilterableSource
import com.allevan.lorroren.filtering.FilteringPredicate
import com.allevan.maps.recipe.MapsConfiguration
import java.util.function.Predicate

interface MapsRepository: FilterableSource<MapLocation> {
    fun setConfiguration(configuration: MapsConfiguration)

    fun getLocations(): List<MapLocation>

    fun filterLocations(predicate: Predicate<List<String>>?, sorted: Boolean): List<MapLocation>

    fun findById(id: String): MapLocation?

    override suspend fun filter(predicate: FilteringPredicate?) = run {
        // A null filtering predicate gives a null predicate, so every location passes.
        val filterPredicate = predicate?.compute(emptySet())?.toPredicate()

        // Filter results always ask for name sorting before the final sort by order.
        ListHolder(filterLocations(filterPredicate, true), 1)
    }

    fun clear()
}
