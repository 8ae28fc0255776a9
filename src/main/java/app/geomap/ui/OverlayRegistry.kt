/*
 * Tracks which map markers show which point and label overlays, and holds the selected feature as
 * a state flow. Each removal helper finds every marker whose overlay equals the given one (the
 * same feature) and removes that marker from the map and from the registry.
 */
package app.geomap.ui

import com.google.android.gms.maps.model.Marker
import com.allevan.maps.geomap.data.MapData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow

internal class OverlayRegistry {
    val points = ConcurrentHashMap<Marker, MapOverlay.PointOverlay>()
    val labels = ConcurrentHashMap<Marker, MapOverlay.LabelOverlay>()
    val selectedFeature = MutableStateFlow<MapData.Feature?>(value = null)

    fun removePointsFor(point: MapOverlay.PointOverlay) {
        // Matching keys are collected first, and the entries are removed afterwards.
        val keysToRemove = points.keys.filter { points[it] == point }
        keysToRemove.forEach {
            it.remove()
            points.remove(it)
        }
    }

    fun removeLabelsFor(label: MapOverlay.LabelOverlay) {
        val keysToRemove = labels.keys.filter { labels[it] == label }
        keysToRemove.forEach {
            it.remove()
            labels.remove(it)
        }
    }
}
