package app.geomap.ui

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import com.allevan.maps.geomap.data.MapData
import com.allevan.maps.locationdetail.LocationDetailFeature
import com.allevan.pax.R
import dependencies.AppDependencies
import container.Container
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
    viewModel.tapPin(feature)
    // Set only once the location detail screen is in the bottom sheet; while false, the route
    // navigator opens the route instead.
    var isApplied = false
    fun Route.getFeatureInfoOrNull(): FeatureInfo? {
        return when (this) {
            is Route.Push -> this.feature
            is Route.Present -> this.feature
            else -> null
        }
    }
    val featureInfo = route.getFeatureInfoOrNull()
    if (featureInfo?.key == LocationDetailFeature.featureKey) {
        val screen = try {
            viewModel.featureResolver(featureInfo)
        } catch (e: Throwable) {
            (AppDependencies.instance() as Container).logger.error(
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
            locationDetailFragment?.let { it.parentFeatureInfo = data.parentFeatureInfo }
            screen.setShouldColorNavigationBar(false)
            childFragmentManager.beginTransaction()
                .replace(R.id.bottom_sheet_fragment_holder, screen)
                .commitNow()
            isApplied = true
        }
    }
    if (!isApplied) {
        viewModel.openRoute(route, this)
    }
    // Queued on the map view instead of run inline, and skipped when the map view is null.
    binding.mapview?.post(
        LayoutRefreshRunnable(
            fragment = this,
            renderBottomPadding = true,
        )
    )
}
