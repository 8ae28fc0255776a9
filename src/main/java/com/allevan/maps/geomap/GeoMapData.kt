/*
 * Describes the geo map feature as content sends it. It holds the GeoJSON data, optional search,
 * title, colour and clustering, the analytics screen name and a camera. Camera coordinates stay as
 * raw number lists in [longitude, latitude] order.
 */
package com.allevan.maps.geomap

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.maps.geomap.data.MapData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Parameters of the Maps.GeoMap feature. Coordinates are [longitude, latitude]; `filters` are
 * the tags whose locations are pinned (none: every location).
 */
@Serializable
data class GeoMapData(
    val mapData: MapData,
    val search: Search? = null,
    val title: String? = null,
    val color: String? = null,
    val clustered: Boolean = false,
    val filters: List<String>? = null,
    val analytics: ScreenNameAnalytics,
    val identifier: String? = null,
    val camera: Camera,
) : JsonEncodable<GeoMapData> {

    override fun getSerializer(): KSerializer<GeoMapData> = Companion.serializer()

    @Serializable
    data class Search(val query: String? = null)

    /**
     * An empty bounds list is the default when content gives none.
     */
    @Serializable
    data class Camera(
        val animated: Boolean = true,
        val initial: Initial,
        val bounds: List<List<Double>> = emptyList(),
    ) {
        // The centre is a [longitude, latitude] pair; a missing bearing points the map north.
        @Serializable
        data class Initial(
            val center: List<Double>,
            val zoom: Float,
            val bearing: Float = 0f,
        )
    }
}
