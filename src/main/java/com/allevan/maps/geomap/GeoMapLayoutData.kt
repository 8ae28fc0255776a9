package com.allevan.maps.geomap

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.maps.geomap.data.MapData
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * What the geo map screen shows: GeoMapFeature's params with the camera in map coordinates
 * (LatLng, latitude first), the feature that opened it and its redirection.
 */
@Serializable
data class GeoMapLayoutData(
    val mapData: MapData,
    val search: Search? = null,
    val title: String? = null,
    val color: String? = null,
    val clustered: Boolean = false,
    val filters: List<String>? = null,
    val parentFeatureInfo: FeatureInfo,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
    val identifier: String? = null,
    val camera: Camera,
    /** The saved selection of the filter bar, restored into the screen's filtering handler. */
    val filteringInfo: FilteringInfo? = null,
    /** Whether the my-location button is shown; no content param turns it off, so it is on. */
    val myLocationEnabled: Boolean = true,
) : JsonEncodable<GeoMapLayoutData> {

    override fun getSerializer(): KSerializer<GeoMapLayoutData> = serializer()

    @Serializable
    data class Search(val query: String? = null)

    @Serializable
    data class Camera(
        val animated: Boolean = true,
        val initial: Initial,
        /** The area the camera may show; null: unrestricted. */
        @Serializable(with = LatLngBoundsSerializer::class) val bounds: LatLngBounds? = null,
    ) {
        @Serializable
        data class Initial(
            @Serializable(with = LatLngSerializer::class) val center: LatLng,
            val zoom: Float,
            val bearing: Float = 0f,
        )
    }
}

/** A LatLng as [latitude, longitude]. */
object LatLngSerializer : KSerializer<LatLng> {
    private val list = ListSerializer(Double.serializer())
    override val descriptor: SerialDescriptor = list.descriptor
    override fun serialize(encoder: Encoder, value: LatLng) = list.serialize(encoder, listOf(value.latitude, value.longitude))
    override fun deserialize(decoder: Decoder): LatLng = list.deserialize(decoder).let { LatLng(it[0], it[1]) }
}

/** LatLngBounds as [southwest, northeast]. */
object LatLngBoundsSerializer : KSerializer<LatLngBounds> {
    private val list = ListSerializer(LatLngSerializer)
    override val descriptor: SerialDescriptor = list.descriptor
    override fun serialize(encoder: Encoder, value: LatLngBounds) = list.serialize(encoder, listOf(value.southwest, value.northeast))
    override fun deserialize(decoder: Decoder): LatLngBounds = list.deserialize(decoder).let { LatLngBounds(it[0], it[1]) }
}
