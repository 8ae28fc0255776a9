/*
 * Turns raw JSON parameters into FanscanData, and from that builds both the Fanscan screen and its
 * redirection hash. parseParams must run first, because buildLayout and buildRedirection cast
 * their argument to FanscanData. Both derive the hash from FEATURE_KEY plus checkinUrl, so the
 * same URL gives the same hash.
 */
package com.allevan.thuzi.fanscan

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import app.feature.FeatureInitializerBase
import resolution.Resolution.unwrap
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import parameters.ArgsHolder
import fanscan.ui.FanscanFragment as ScreenLayout
import app.serialization.JsonEncodable

public class FanscanFeature : FeatureInitializerBase<Any>() {

    override val featureKey: FeatureKey = FEATURE_KEY

    /**
     * Decodes with the Json instance taken from the dependency container rather than a new one, so
     * the container's configuration applies; Any is returned to fit the base class's type
     * parameter.
     */
    override fun parseParams(params: JsonElement): Any {
        val companion = JsonEncodable.Companion
        val container = AppDependencies.instance()
        // Looks up the shared Json instance in the dependency container
        val json = unwrap(
            container.resolve(Json::class, Unit, ArgsHolder(*emptyArray<Any?>())),
        ) as Json
        return try {
            json.decodeFromJsonElement(FanscanData.serializer(), params)
        } catch (error: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${error.message}",
            )
            // Rethrows after logging, so a malformed payload fails at the caller instead of
            // yielding a default object.
            throw error
        }
    }

    override fun buildLayout(params: Any): LayoutInstance {
        // Throws ClassCastException unless params came from parseParams.
        val data = params as FanscanData
        return ScreenLayout(
            FanscanLayoutData(
                checkinUrl = data.checkinUrl,
                analytics = data.analytics,
                successPage = data.successPage,
                redirectionHash = RedirectionHash(FEATURE_KEY, data.checkinUrl),
            ),
        )
    }

    /**
     * Gives the same hash that buildLayout puts into FanscanLayoutData for the same check-in URL.
     */
    override fun buildRedirection(params: Any): RedirectionHash {
        val data = params as FanscanData
        return RedirectionHash(FEATURE_KEY, data.checkinUrl)
    }

    public companion object {
        /**
         * Every redirection hash built here starts from this key.
         */
        public val FEATURE_KEY: FeatureKey = FeatureKey("Thuzi.Fanscan", 1)
    }
}
