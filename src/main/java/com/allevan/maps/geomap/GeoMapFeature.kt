/*
 * Turns JSON parameters into a map screen of points of interest. parseParams decodes the JSON into
 * GeoMapData with the Json instance from the dependency container. buildLayout and
 * buildRedirection receive that object typed as Any and cast it back, so they need a value
 * produced by parseParams. buildLayout converts the camera's coordinate pairs to LatLng values and
 * wraps everything in GeoMapLayoutData for GeoMapFragment. Both builders get their redirection
 * hash from createRedirectionHash, so a screen and its redirection share one identifier.
 */
package com.allevan.maps.geomap

import parameters.ArgsHolder
import com.google.android.gms.maps.model.LatLng
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import app.feature.FeatureInitializerBase
import geo.BoundsBuilder
import app.geomap.ui.GeoMapFragment
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import redirection.RedirectionHasher
import resolution.Resolution as ResolutionResult
import app.serialization.JsonEncodable

/**
 * Opens a map to display POIs
 */
class GeoMapFeature : FeatureInitializerBase<Any>() {

    override val featureKey: FeatureKey = Companion.featureKey

    /**
     * The Json configuration comes from the dependency container rather than a default instance.
     * Decoding failures are logged and then rethrown, so callers still receive the
     * SerializationException.
     */
    override fun parseParams(params: JsonElement): Any {
        val json = ResolutionResult.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())
        ) as Json
        return try {
            json.decodeFromJsonElement(GeoMapData.serializer(), params)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun buildLayout(params: Any): LayoutInstance {
        // Any value not produced by parseParams fails this cast with a ClassCastException.
        params as GeoMapData
        val layoutCamera = GeoMapLayoutData.Camera(
            animated = params.camera.animated,
            initial = params.camera.initial.run {
                // Coordinate pairs are stored longitude first, so center [2.35, 48.85] becomes
                // LatLng(48.85, 2.35). The bounds pairs below are swapped the same way.
                GeoMapLayoutData.Camera.Initial(center = LatLng(center[1], center[0]), zoom, bearing)
            },
            bounds = BoundsBuilder.build(params.camera.bounds.map { LatLng(it[1], it[0]) })
        )
        // parentFeatureInfo re-encodes the parameters under this feature's key, so the screen
        // carries what is needed to describe the feature that opened it.
        return GeoMapFragment(
            GeoMapLayoutData(
                mapData = params.mapData,
                search = params.search?.run { GeoMapLayoutData.Search(query = query) },
                title = params.title,
                color = params.color,
                clustered = params.clustered,
                filters = params.filters,
                parentFeatureInfo = FeatureInfo(
                    key = featureKey,
                    params = params.encodeToJsonElement(),
                    null,
                ),
                analytics = params.analytics,
                redirectionHash = createRedirectionHash(params),
                identifier = params.identifier,
                camera = layoutCamera
            )
        )
    }

    override fun buildRedirection(params: Any): RedirectionHash = createRedirectionHash(params as GeoMapData)

    companion object {
        val featureKey = FeatureKey("Maps.GeoMap", 1)

        // The identifier hashes the analytics screen name together with the title, and passes an
        // empty string when the title is null.
        fun createRedirectionHash(params: GeoMapData) = RedirectionHash(
            featureKey = featureKey,
            identifier = RedirectionHasher.hash(
                params.analytics.screenName,
                params.title.orEmpty(),
            ),
        )
    }
}
