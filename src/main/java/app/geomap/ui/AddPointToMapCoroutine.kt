/*
 * Puts a point overlay on the map as a marker and records it in the shared registry.
 */
package app.geomap.ui

import com.google.android.gms.maps.model.MarkerOptions

/**
 * Adds a point overlay to the map as a marker.
 */
internal class AddPointToMapCoroutine(
    private val fragment: GeoMapFragment,
    private val overlayOptions: MarkerOptions,
    private val point: MapOverlay.PointOverlay,
) {
    fun run() {
        val map = fragment.googleMap
        val marker = map.addMarker(overlayOptions)
        val registry = fragment.viewModel.overlayRegistry
        // If addMarker returns null, the registry is unchanged. Otherwise any older markers for
        // the same feature are removed first.
        marker?.let {
            registry.removePointsFor(point)
            registry.points[it] = point
        }
    }
}
