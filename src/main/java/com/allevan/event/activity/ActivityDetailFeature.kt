/*
 * Turns a JSON parameter block into an activity detail screen. parseParams resolves the shared
 * Json from the dependency container and decodes ActivityDetailData, logging and rethrowing on
 * failure; buildLayout and buildRedirection then take that decoded value. The layout wraps an
 * ActivityDetailFragment, and both methods derive the same RedirectionHash from the feature key
 * and the activity id.
 */
package com.allevan.event.activity

import app.feature.FeatureInitializerBase
import app.activitydetail.ActivityDetailFragment
import resolution.Resolution
import dependencies.AppDependencies
import app.serialization.JsonEncodable
import androidx.fragment.app.Fragment as LayoutInstance
import parameters.Parameters
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Implementation of the feature **Event.ActivityDetail**.
 *
 */
class ActivityDetailFeature : FeatureInitializerBase<ActivityDetailData>() {

    companion object {
        /**
         * Version 1, passed positionally; both RedirectionHash values built below embed this key.
         */
        val FEATURE_KEY = FeatureKey("Event.ActivityDetail", 1)
    }

    override val featureKey: FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): ActivityDetailData {
        // Resolves the shared Json instance from the dependency container.
        val json = Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, Parameters())
        ) as Json

        return try {
            json.decodeFromJsonElement(ActivityDetailData.serializer(), params)
        } catch (ex: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${ex.message}"
            )
            // The error is logged and then rethrown, so a bad payload never yields a partial
            // ActivityDetailData.
            throw ex
        }
    }

    override fun buildLayout(data: ActivityDetailData): LayoutInstance {
        // The cast expects the value returned by parseParams. Any other type throws
        // ClassCastException.
        data as ActivityDetailData

        // A missing isFavorite decodes as null and reaches the fragment as false, while the other
        // fields pass through unchanged.
        return ActivityDetailFragment(
            ActivityDetailLayoutData(
                id = data.id,
                title = data.title,
                scheduleEditingInfo = data.scheduleEditingInfo,
                favoritesEditing = data.favoritesEditing,
                tags = data.tags,
                subtitle = data.subtitle,
                isFavorite = data.isFavorite ?: false,
                analytics = data.analytics,
                redirectionHash = RedirectionHash(FEATURE_KEY, data.id.toString())
            )
        )
    }

    override fun buildRedirection(data: ActivityDetailData): RedirectionHash {
        data as ActivityDetailData

        // Must match the redirectionHash built in buildLayout; for an id of 42 both use the string
        // "42" with this feature's key.
        return RedirectionHash(FEATURE_KEY, data.id.toString())
    }

}
