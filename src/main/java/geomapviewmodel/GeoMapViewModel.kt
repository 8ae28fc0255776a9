package geomapviewmodel

import analytics.AnalyticsTracker
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.geomap.ui.TapAnalyticsEvent
import app.maps2.MapsRepository
import app.navigation.RouteNavigator
import com.allevan.lorroren.navigation.route.Route
import com.allevan.maps.geomap.GeoMapData
import com.allevan.maps.geomap.data.MapData
import com.allevan.maps.locationdetail.LocationDetailFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The geo map screen's state: the pins of its map data that the tag filter lets through, the
 * selected pin, and what a tap on a pin does.
 */
class GeoMapViewModel(
    val repository: MapsRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val routeNavigator: RouteNavigator,
) : ViewModel() {

    /** The screen's parameters; set by the fragment when it is created. */
    val data = MutableStateFlow<GeoMapData?>(null)

    /** The tags a pin's location must carry one of; empty: every pin. Starts from the content's filters. */
    val selectedTags = MutableStateFlow<Set<String>>(emptySet())

    val selectedPin = MutableStateFlow<MapData.Feature?>(null)

    var selectedLocationId: String? = null

    var layoutData: GeoMapData?
        get() = data.value
        set(value) {
            data.value = value
            selectedTags.value = value?.filters.orEmpty().toSet()
        }

    /** The Point features of the map data whose tags meet the tag filter. */
    val pins: Flow<List<MapData.Feature>> = combine(data, selectedTags) { data, tags ->
        data?.mapData?.features.orEmpty().filter { feature ->
            feature.geometry.type == MapData.GeometryType.Point && matches(feature, tags)
        }
    }

    /** A pin's tags are its own and those of the maps-content location of the same id. */
    fun tagsOf(feature: MapData.Feature): Set<String> =
        feature.properties.tags.toSet() + repository.findById(feature.properties.id)?.tags.orEmpty()

    private fun matches(feature: MapData.Feature, tags: Set<String>): Boolean =
        tags.isEmpty() || tagsOf(feature).any { it in tags }

    /**
     * Selects the tapped pin, logs geo_map/point_tap and gives the route to follow (null for a pin
     * without a route, which does nothing).
     */
    fun tapPin(feature: MapData.Feature): Route? {
        val route = feature.properties.route ?: return null
        selectedPin.value = feature
        selectedLocationId = feature.properties.id
        val name = repository.findById(feature.properties.id)?.name ?: feature.properties.title.orEmpty()
        analyticsTracker.track(TapAnalyticsEvent(name, feature.properties.id, data.value?.analytics?.screenName.orEmpty()))
        return route
    }

    /** Whether a route opens the location detail (shown in the map's bottom sheet). */
    fun opensLocationDetail(route: Route): Boolean = when (route) {
        is Route.Push -> route.feature.key == LocationDetailFeature.featureKey
        is Route.Present -> route.feature.key == LocationDetailFeature.featureKey
        else -> false
    }

    /** Follows a tapped pin's route from the map screen through the route navigator. */
    fun openPin(feature: MapData.Feature, layout: Fragment) {
        val route = tapPin(feature) ?: return
        routeNavigator.openRoute(route, layout)
    }
}
