package app.geomap.ui

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Zoom that fits a circle of half the bounds' diagonal. For corners (0,0) and (0,1): c ≈ 0.01745
 * rad, distance ≈ 111,195 m, width ≈ 55,597 m.
 */
fun boundsToZoom(bounds: LatLngBounds, viewWidth: Float, viewHeight: Float, bearing: Number) : Float {
    // Distance between the south-west and north-east corners (haversine)
    val center = bounds.center
    val southwest = bounds.southwest
    val northeast = bounds.northeast

    val radius = 6371009.0
    val lat1 = Math.toRadians(southwest.latitude)
    val lon1 = Math.toRadians(southwest.longitude)
    val lat2 = Math.toRadians(northeast.latitude)
    val lon2 = Math.toRadians(northeast.longitude)

    // The sign does not matter, because haversine squares the sine.
    val dLat = lat1 - lat2
    val dLon = lon1 - lon2

    val haversine: (Double) -> Double = {
        val x = sin(it / 2)
        x * x
    }

    // a lies in [0, 1]; c is the central angle in radians.
    val a = haversine(dLat) + cos(lat2) * (cos(lat1) * haversine(dLon))
    val c = 2 * asin(sqrt(a))

    // Half of the bounds diagonal, in meters
    val width = radius * c / 2.0

    return zoomForCircle(center, viewWidth, viewHeight, width, bearing)
}

fun zoomForCircle(center: LatLng, viewWidth: Float, viewHeight: Float, diameter: Number, bearing: Number) : Float {
    val diameterKm = diameter.toDouble()
    val bearingDegrees = bearing.toDouble()

    val boundsBuilder = LatLngBounds.Builder()
    // Four points 90° apart around center, starting at the bearing; the bounds enclose all
    // four. computeOffset takes a distance in metres.
    boundsBuilder.include(SphericalUtil.computeOffset(center, diameterKm, bearingDegrees))
    boundsBuilder.include(SphericalUtil.computeOffset(center, diameterKm, (90 + bearingDegrees) % 360))
    boundsBuilder.include(SphericalUtil.computeOffset(center, diameterKm, (180 + bearingDegrees) % 360))
    boundsBuilder.include(SphericalUtil.computeOffset(center, diameterKm, (270 + bearingDegrees) % 360))
    val bounds = boundsBuilder.build()

    val ne = bounds.northeast
    val sw = bounds.southwest
    // At zoom z the world spans 256·2^z pixels, so z = log2(360 / span · pixels / 256). For a 1°
    // longitude span and viewWidth 1024: log2(1440) ≈ 10.49.
    val latZoom = ln(180.0 / abs(ne.latitude - sw.latitude) * viewHeight / 256) / ln(2.0)
    val lngZoom = ln(360.0 / abs(ne.longitude - sw.longitude) * viewWidth / 256) / ln(2.0)

    // The smaller zoom keeps both spans in view. A zero span gives an infinite zoom for that axis.
    return min(latZoom.toFloat(), lngZoom.toFloat())
}
