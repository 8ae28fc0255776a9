/*
 * Holds one maps configuration in memory and builds MapLocation lists from it on every query, so
 * results follow the latest configuration. Until a configuration is set, or after clear, queries
 * return an empty list or null.
 */
package app.maps2

import dependencies.AppDependencies.instance as appDependencies
import app.localization.text.localized as getValue
import localization.Localization
import app.locations.MapLocation
import app.state2.IntegerComparator
import com.allevan.maps.recipe.MapsConfiguration
import java.util.function.Predicate

/**
 * In-memory repository of the map locations taken from the maps configuration.
 */
class LocalMapsRepository(
    val localization: Localization,
) : MapsRepository {

    /**
     * Null before setConfiguration and after clear; getLocations then yields an empty list.
     */
    private var configuration: MapsConfiguration? = null

    override fun setConfiguration(configuration: MapsConfiguration) = run {
        this.configuration = configuration
    }

    /**
     * Each map key becomes the location id; null images or tags become empty lists.
     */
    override fun getLocations() = configuration?.locations
        ?.map { (key, value) ->
            value.run {
                MapLocation(
                    id = key,
                    name = name,
                    subtitle = subtitle,
                    address = address,
                    images = images.orEmpty(),
                    description = description,
                    bottomWidgetCollection = bottomWidgetCollection,
                    tags = tags.orEmpty(),
                    order = order
                )
            }
        }.orEmpty()

    override fun findById(id: String) = getLocations()
        .firstOrNull { it.id == id }

    /**
     * Keeps locations whose tags pass the predicate, or all of them if it is null, optionally
     * sorts by localized lowercase name, then always sorts by order; that last sort is stable, so
     * name order only breaks ties between equal orders.
     */
    override fun filterLocations(
        predicate: Predicate<List<String>>?,
        sorted: Boolean
    ) = getLocations()
        .filter { predicate == null || predicate.test(it.tags) }
        .toList()
        .let {
            if (sorted) {
                it.sortedWith { a, b ->
                    localization.getValue(a.name).lowercase(appDependencies().locale).compareTo(
                        localization.getValue(b.name).lowercase(appDependencies().locale)
                    )
                }
            } else {
                it
            }
        }
        .sortedWith(OrderComparator(IntegerComparator()))

    override fun clear() = run {
        configuration = null
    }

    private class OrderComparator(
        private val comparator: IntegerComparator,
    ) : java.util.Comparator<MapLocation> {
        override fun compare(o1: MapLocation, o2: MapLocation) = comparator.compare(o1.order, o2.order)
    }
}
