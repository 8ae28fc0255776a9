/*
 * Turns map readiness into a coroutine resume: when the map is ready, the wrapped continuation
 * receives the GoogleMap.
 */
package app.geomap.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class MapReadyContinuation(
    private val continuation: Continuation<GoogleMap>,
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        continuation.resume(googleMap)
    }
}
