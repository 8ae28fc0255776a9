/*
 * Holds the map's GeoJSON as parsed from content, a list of features with a geometry and
 * properties. Every field but the coordinates is typed. The coordinates stay as raw JSON so each
 * geometry type can keep its own nesting.
 */
package com.allevan.maps.geomap.data

import com.allevan.lorroren.navigation.route.Route
import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * The map's GeoJSON feature collection: each feature is a pin (Point) or a shape, keyed by the
 * id of a maps-content location.
 */
@Serializable
data class MapData(
    val features: List<Feature> = emptyList(),
) {
    /**
     * With a single value, a feature whose type is left out still decodes.
     */
    @Serializable
    enum class FeatureType { Feature }

    @Serializable
    enum class GeometryType { Point, LineString, Polygon, MultiPolygon }

    @Serializable
    data class Feature(
        val type: FeatureType = FeatureType.Feature,
        val geometry: Geometry,
        val properties: Properties,
    )

    /** GeoJSON coordinates are [longitude, latitude]. */
    @Serializable
    data class Geometry(
        val type: GeometryType,
        val coordinates: JsonElement,
    ) {
        fun point(): LatLng {
            val pair = coordinates.jsonArray
            // GeoJSON puts longitude first and LatLng takes latitude first, so [13.4, 52.5]
            // becomes LatLng(52.5, 13.4). Only a flat pair, as a Point has, reads this way.
            return LatLng(pair[1].jsonPrimitive.double, pair[0].jsonPrimitive.double)
        }

        /**
         * Same result as point().
         */
        fun toLatLng(): LatLng = point()

        companion object
    }

    /**
     * The id ties the feature to a location of the maps content; tags are what the feature's
     * filters match against.
     */
    @Serializable
    data class Properties(
        val id: String,
        val title: String? = null,
        val route: Route? = null,
        val style: Style? = null,
        val tags: List<String> = emptyList(),
    ) {
        companion object
    }

    @Serializable
    data class Style(
        val icon: String? = null,
    )
}
