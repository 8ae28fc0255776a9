package geo

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** The smallest bounds holding every point; null for no points. */
object BoundsBuilder {
    fun build(points: List<LatLng>): LatLngBounds? {
        if (points.isEmpty()) return null
        return LatLngBounds.builder().apply { points.forEach { include(it) } }.build()
    }
}
