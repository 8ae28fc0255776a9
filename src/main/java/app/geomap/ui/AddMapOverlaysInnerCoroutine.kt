/*
 * Adds the overlays to the map in list order, and calls onCameraReady only after the last one is
 * added.
 */
package app.geomap.ui

internal class AddMapOverlaysInnerCoroutine(
    private val fragment: GeoMapFragment,
    private val overlays: List<f8.c_2>,
    private val callback: MapCameraCallback,
) {
    suspend fun run() {
        val map = fragment.googleMap
        for (overlay in overlays) {
            map.a(overlay)
        }
        callback.onCameraReady()
    }
}
