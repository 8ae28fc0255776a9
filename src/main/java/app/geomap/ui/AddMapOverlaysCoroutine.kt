/*
 * Loads overlays from the view model in the caller's coroutine context, then switches to the main
 * dispatcher to put them on the map and notify the camera callback.
 */
package app.geomap.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddMapOverlaysCoroutine(
    private val fragment: GeoMapFragment,
    private val callback: MapCameraCallback,
) {
    suspend fun run() {
        val overlays = fragment.viewModel.loadOverlays()
        withContext(Dispatchers.Main) {
            val inner = AddMapOverlaysInnerCoroutine(fragment, overlays, callback)
            inner.run()
        }
    }
}
