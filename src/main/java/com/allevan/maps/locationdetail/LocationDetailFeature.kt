/*
 * Turns JSON parameters into a location detail screen. parseParams decodes LocationDetailData with
 * the Json instance from the container. buildLayout and buildRedirection cast that Any value back
 * to LocationDetailData. Both build a RedirectionHash from this feature's key and the location ID,
 * so a layout and its redirection for the same place match.
 */
package com.allevan.maps.locationdetail

import parameters.ArgsHolder
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import app.feature.FeatureInitializerBase
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import app.locationdetail2.LocationDetailFragment
import resolution.Resolution
import app.serialization.JsonEncodable

/**
 * Opens a screen displaying details about a place based on its ID.
 */
class LocationDetailFeature : FeatureInitializerBase<Any>() {

    override val featureKey: FeatureKey = Companion.featureKey

    /**
     * Decoding errors are logged and then rethrown unchanged.
     */
    override fun parseParams(params: JsonElement): Any {
        val json = Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())
        ) as Json
        return try {
            json.decodeFromJsonElement(LocationDetailData.serializer(), params)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun buildLayout(params: Any): LayoutInstance {
        // Parameters of any other type fail this cast with a ClassCastException.
        params as LocationDetailData
        return LocationDetailFragment(
            LocationDetailLayoutData(
                locationId = params.locationId,
                analytics = params.analytics,
                redirectionHash = RedirectionHash(
                    featureKey = featureKey,
                    identifier = params.locationId,
                ),
                favoritesEditing = params.favoritesEditing,
                displayableTags = params.displayableTags,
            )
        )
    }

    /**
     * Mirrors the hash built inside buildLayout: locationId "abc" gives a RedirectionHash with the
     * key made from "Maps.LocationDetail" and 1, and identifier "abc". Changing one of the two
     * without the other would make them disagree.
     */
    override fun buildRedirection(params: Any): RedirectionHash {
        params as LocationDetailData
        return RedirectionHash(
            featureKey = featureKey,
            identifier = params.locationId,
        )
    }

    companion object {
        val featureKey = FeatureKey("Maps.LocationDetail", 1)
    }
}
