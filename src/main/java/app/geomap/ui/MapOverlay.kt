/*
 * Models the two kinds of map overlay, a point icon and a text label, each built from a feature
 * and a bitmap. The marker icon and lat/lng are computed once, at construction. Equality and hash
 * code use only the feature. Registry lookups by value therefore treat two overlays of the same
 * kind and feature as the same, whatever their bitmaps.
 */
package app.geomap.ui

import android.graphics.Bitmap
import android.graphics.Point
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.Projection
import com.google.maps.android.geometry.Bounds
import com.allevan.maps.geomap.data.MapData

internal sealed class MapOverlay {
    abstract val feature: MapData.Feature

    class PointOverlay(
        override val feature: MapData.Feature,
        val bitmap: Bitmap,
    ) : MapOverlay() {
        val icon = BitmapDescriptorFactory.fromBitmap(bitmap)
        val location = feature.geometry.toLatLng()

        override fun equals(other: Any?): Boolean {
            // A non-PointOverlay gives null here, and null never equals a feature, so the result
            // is false.
            return (other as? PointOverlay)?.feature == feature
        }

        override fun hashCode(): Int {
            return feature.hashCode()
        }
    }

    class LabelOverlay(
        override val feature: MapData.Feature,
        val bitmap: Bitmap,
        val yOffset: Int,
    ) : MapOverlay() {
        val icon = BitmapDescriptorFactory.fromBitmap(bitmap)
        val location = feature.geometry.toLatLng()

        /**
         * The rectangle is centred horizontally on the projected location and runs vertically from
         * origin.y + yOffset to origin.y + bitmap height. For example, origin (200, 300), a 60×20
         * bitmap and yOffset 10 give x 170..230 and y 310..320. Bounds takes minX, maxX, minY and
         * maxY in that order.
         */
        fun getScreenBounds(projection: Projection): Bounds {
            val origin = projection.toScreenLocation(location)
            val mOrigin = Point(origin.x - bitmap.width / 2, origin.y + yOffset)
            val mTop = Point(origin.x + bitmap.width / 2, origin.y + bitmap.height)
            return Bounds(
                mOrigin.x.toDouble(),
                mTop.x.toDouble(),
                mOrigin.y.toDouble(),
                mTop.y.toDouble(),
            )
        }

        override fun equals(other: Any?): Boolean {
            return (other as? LabelOverlay)?.feature == feature
        }

        override fun hashCode(): Int {
            return feature.hashCode()
        }
    }
}
