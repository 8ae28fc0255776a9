/*
 * Builds the interests picker screen from JSON parameters. parseParams decodes the raw JSON into
 * InterestsData with the Json instance taken from AppDependencies. A decoding failure is logged
 * and rethrown. buildLayout turns that data into an InterestsFragment. buildRedirection turns it
 * into a RedirectionHash keyed by this feature.
 */
package com.allevan.lorroren.interests

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import app.feature.FeatureInitializerBase
import resolution.Resolution.unwrap as unwrapInstance
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import parameters.Parameters
import app.serialization.JsonEncodable
import app.interests.ui.InterestsFragment as InterestsLayout

public class InterestsPickerFeature : FeatureInitializerBase<InterestsData>() {

    public override val featureKey: FeatureKey = KEY

    companion object {
        /**
         * Name and version together form the key, and featureKey returns this same value.
         */
        val KEY: FeatureKey = FeatureKey(name = "LorroRen.InterestsPicker", version = 1)
    }

    /**
     * Json is resolved on every call, and a non-Json result fails the cast before any decoding
     * starts.
     */
    override fun parseParams(params: JsonElement): InterestsData {
        // Resolve the shared Json instance from the dependency container
        val json = unwrapInstance(
            AppDependencies.instance().resolve(Json::class, Unit, Parameters()),
        ) as Json
        return try {
            json.decodeFromJsonElement(InterestsData.serializer(), params)
        } catch (e: SerializationException) {
            // The error is logged and then rethrown, so no fallback InterestsData is ever
            // returned.
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    override fun buildLayout(params: InterestsData): LayoutInstance {
        val data: InterestsData = params
        // Only title, subtitle and analytics are passed on, and onboarding page data is always
        // null.
        return InterestsLayout(
            InterestsLayoutData(
                title = data.title,
                subtitle = data.subtitle,
                analytics = data.analytics,
                onboardingPageLayoutData = null,
            ),
        )
    }

    override fun buildRedirection(params: InterestsData): RedirectionHash {
        val data: InterestsData = params
        // Pairs this feature's key with the screen name from the analytics data.
        return RedirectionHash(featureKey, data.analytics.screenName)
    }
}
