package app.geomap.ui

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import com.allevan.maps.geomap.data.MapData
import com.allevan.maps.locationdetail.LocationDetailFeature
import com.allevan.pax.R
import fq.AppDependencies
import gq.Container
import app.lorroren.di.replaceFragment
import app.content2.setShouldColorNavigationBar
import app.locationdetail2.LocationDetailFragment

/**
 * Handles a pin being tapped on the map. Selects the tapped pin and resolves its [Route]: when the route
 * targets the location detail feature, it is opened in the bottom sheet fragment holder; otherwise the
 * route is opened through the route navigator.
 */
internal suspend fun GeoMapFragment.onPinTap(feature: MapData.Feature) {
    // Pins without a route are ignored entirely: the selection, the overlay and the navigation
    // stay unchanged.
    val route = feature.properties.route ?: return
    // Clearing first leaves only the tapped pin selected.
    unselectPins()
    selectPin(feature)
    viewModel.selectedPointOverlay.value = route
    // Set only once the location detail screen is in the bottom sheet; while false, the route
    // navigator opens the route instead.
    var isApplied = false
    fun Route.getFeatureInfoOrNull(): FeatureInfo? {
        return when (this) {
            is Route.Push -> featureInfo
            is Route.Present -> featureInfo
            else -> null
        }
    }
    val featureInfo = route.getFeatureInfoOrNull()
    if (featureInfo?.key == LocationDetailFeature.key) {
        val screen = try {
            viewModel.featureResolver(featureInfo)
        } catch (e: Throwable) {
            (AppDependencies.container() as Container).logger.error(
                "Couldn't resolve feature $featureInfo",
                e,
            )
            // A resolver failure is logged and falls through to the route navigator, so the tap
            // still opens the route.
            null
        }
        if (screen != null) {
            val locationDetailFragment = screen as? LocationDetailFragment
            // Only a LocationDetailFragment gets the parent feature info, but any resolved screen
            // is still shown.
            locationDetailFragment?.let { it.parentFeatureInfo = data.featureInfo }
            screen.setShouldColorNavigationBar(false)
            childFragmentManager.replaceFragment(
                container = R.id.bottom_sheet_fragment_holder,
                screen = screen,
                bundle = null,
            )
            isApplied = true
        }
    }
    if (!isApplied) {
        routeNavigator.value.openRoute(route, context = this)
    }
    // Queued on the map view instead of run inline, and skipped when the map view is null.
    binding.mapsGeoMapMap?.post(
        LayoutRefreshRunnable(
            fragment = this,
            renderBottomPadding = true,
        )
    )
}
