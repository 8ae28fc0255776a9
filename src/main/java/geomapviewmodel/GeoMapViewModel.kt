package geomapviewmodel

import analytics.AnalyticsTracker
import android.location.Location
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.FeatureResolver
import app.geomap.ui.TapAnalyticsEvent
import app.maps2.MapsRepository
import app.model.Accuracy
import app.model.LocationRequestSpec
import app.model.SyncRepository
import app.navigation.RouteNavigator
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import com.allevan.maps.geomap.GeoMapLayoutData
import com.allevan.maps.geomap.data.MapData
import com.allevan.maps.locationdetail.LocationDetailFeature
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Predicate
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import localization.Localization
import app.location.LocationService
import app.geomap.ui.OverlayRegistry
import permissions2.RationalePanelConfig
import permissions2.SettingsPanelConfig

/**
 * The geo map screen's state: the pins of its map data that the tag filter lets through, the
 * selected pin, what a tap on a pin does, and the user's location for the my-location button.
 */
class GeoMapViewModel(
    val repository: MapsRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val routeNavigator: RouteNavigator,
    /** The location permission's status and request. */
    val permissionServiceProvider: LocationService,
    syncRepository: SyncRepository,
    /** Localizes the pins' titles and the screen's texts. */
    val localizer: Localization,
    /** The filter bar's selection, built from the screen's saved filtering. */
    val filteringHandler: FilteringHandler,
    private val featureResolvers: FeatureResolver,
) : ViewModel() {

    /** The screen's parameters; set by the fragment when it is created. */
    val data = MutableStateFlow<GeoMapLayoutData?>(null)

    /** The tags a pin's location must carry one of; empty: every pin. Starts from the content's filters. */
    val selectedTags = MutableStateFlow<Set<String>>(emptySet())

    /** The filter bar's predicate on a location's tags (null: no restriction). */
    val tagPredicate = MutableStateFlow<Predicate<List<String>>?>(null)

    var selectedLocationId: String? = null

    /** Whether the content's preselected feature was shown already (kept across recreation). */
    var preselectedFeatureShown: Boolean = false

    /** The map view's state, captured on stop and restored into the next map view. */
    var savedMapViewState: Bundle? = null

    /** How long location updates go on after the screen pauses, in milliseconds. */
    val pauseDelay: Int = 5_000

    val locationPermission = LocationPermission(permissionServiceProvider)

    /** The markers drawn for the pins and their labels, and the selected pin. */
    internal val overlayRegistry = OverlayRegistry()

    val locationProvider = LocationProvider(syncRepository)

    var layoutData: GeoMapLayoutData?
        get() = data.value
        set(value) {
            data.value = value
            selectedTags.value = value?.filters.orEmpty().toSet()
        }

    /** The Point features of the map data whose tags meet the tag filter and the filter bar. */
    val pins = Pins(overlayRegistry.selectedFeature, combine(data, selectedTags, tagPredicate) { data, tags, predicate ->
        data?.mapData?.features.orEmpty().filter { feature ->
            feature.geometry.type == MapData.GeometryType.Point && matches(feature, tags) &&
                (predicate == null || predicate.test(tagsOf(feature).toList()))
        }
    })

    val selectedPin: MutableStateFlow<MapData.Feature?> get() = pins.selected

    /** A pin's tags are its own and those of the maps-content location of the same id. */
    fun tagsOf(feature: MapData.Feature): Set<String> =
        feature.properties.tags.toSet() + repository.findById(feature.properties.id)?.tags.orEmpty()

    private fun matches(feature: MapData.Feature, tags: Set<String>): Boolean =
        tags.isEmpty() || tagsOf(feature).any { it in tags }

    /** Every tag of the map's pins, for the tag filters. */
    fun allTags(): List<String> =
        data.value?.mapData?.features.orEmpty()
            .filter { it.geometry.type == MapData.GeometryType.Point }
            .flatMap { tagsOf(it) }.distinct()

    /** Turns one tag of the tag filter on or off. */
    fun toggleTag(tag: String) {
        selectedTags.value = if (tag in selectedTags.value) selectedTags.value - tag else selectedTags.value + tag
    }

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

    /** Follows a route from the map screen through the route navigator. */
    fun openRoute(route: Route, layout: Fragment) = routeNavigator.openRoute(route, layout)

    /** Follows a route path of the app's links from the map screen. */
    fun openPath(path: String, layout: Fragment) = routeNavigator.openPath(path, layout)

    /** The screen of a feature, to show inside the map's bottom sheet. */
    fun featureResolver(featureInfo: FeatureInfo): Fragment = featureResolvers.createLayout(featureInfo)

    /** An alert over the map (the location out of the map's bounds). */
    fun showAlert(title: String, message: String) = routeNavigator.showAlert(title = title, message = message)

    /** The shown pins with the selected one, and the markers and icons drawn for them by feature id. */
    class Pins(
        val selected: MutableStateFlow<MapData.Feature?>,
        flow: Flow<List<MapData.Feature>>,
    ) : Flow<List<MapData.Feature>> by flow {
        val markers = ConcurrentHashMap<String, Marker>()
        val icons = ConcurrentHashMap<String, BitmapDescriptor>()
    }

    /** The fine location permission the my-location button needs. */
    class LocationPermission(private val locationService: LocationService) {
        fun isGranted(): Boolean = locationService.hasLocationPermission()

        /** Asks for it (not in the background), with the rationale and the settings panel; emits whether it is granted. */
        fun request(activity: FragmentActivity, rationale: RationalePanelConfig, settings: SettingsPanelConfig): Flow<Boolean> =
            locationService.requestPermissions(activity, rationale, settings, false)
    }

    /** The user's location: the last fix, and updates while the map is shown. */
    inner class LocationProvider(private val syncRepository: SyncRepository) {
        private var stopJob: Job? = null

        /** The newest location update (null until one arrives). */
        val location = MutableStateFlow<Location?>(null)

        suspend fun lastLocation(): Location? = location.value ?: syncRepository.lastLocation()

        /** Follows the location updates until the collecting scope ends. */
        suspend fun listen() {
            stopJob?.cancel()
            syncRepository.getPage(LOCATION_UPDATES_ID, LocationRequestSpec(Accuracy.BEST, 10_000L, 5_000L))
                .collect { location.value = it }
        }

        /** Drops the kept location [delayMillis] after the screen paused, unless it resumes before. */
        fun pauseUpdates(delayMillis: Long) {
            stopJob?.cancel()
            stopJob = viewModelScope.launch {
                delay(delayMillis)
                location.value = null
            }
        }
    }

    private companion object {
        const val LOCATION_UPDATES_ID = 7001L
    }
}
