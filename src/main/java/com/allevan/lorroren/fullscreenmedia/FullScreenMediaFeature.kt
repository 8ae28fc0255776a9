/*
 * Turns JSON parameters into a full-screen media screen and its redirection hash. parseParams
 * decodes the JSON into FullScreenMediaData using a Json instance resolved from AppDependencies,
 * and buildLayout and buildRedirection then work from that data. Both build the same
 * RedirectionHash from FEATURE_KEY and the media name, so the hash carried in the fragment's
 * layout data equals the one buildRedirection returns.
 */
package com.allevan.lorroren.fullscreenmedia

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import app.feature.FeatureInitializerBase
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import app.fullscreenmedia.FullScreenMediaFragment
import parameters.ArgsHolder
import resolution.Resolution.unwrap as requireInstance
import app.serialization.JsonEncodable

class FullScreenMediaFeature : FeatureInitializerBase<FullScreenMediaData>() {
    override val featureKey: FeatureKey = FEATURE_KEY

    /**
     * Builds the hash exactly as buildRedirection does, so the fragment carries its own
     * redirection target.
     */
    override fun buildLayout(params: FullScreenMediaData): LayoutInstance {
        return FullScreenMediaFragment(
            FullScreenMediaLayoutData(
                params.name,
                params.analytics,
                RedirectionHash(FEATURE_KEY, params.name)
            )
        )
    }

    override fun buildRedirection(params: FullScreenMediaData): RedirectionHash {
        return RedirectionHash(FEATURE_KEY, params.name)
    }

    override fun parseParams(params: JsonElement): FullScreenMediaData {
        // Resolve the shared Json instance from the dependency container
        val json = requireInstance(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
        // A decoding failure is logged and then rethrown, so callers still receive the
        // SerializationException.
        return try {
            json.decodeFromJsonElement(FullScreenMediaData.serializer(), params)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    companion object {
        val FEATURE_KEY: FeatureKey = FeatureKey("LorroRen.FullScreenMedia", 1)
    }
}
