/*
 * Turns JSON parameters into a performer detail screen. parseParams decodes the element into
 * PerformerDetailData using the Json instance held by the app's dependency container. buildLayout
 * maps that data onto the layout data passed to PerformerDetailFragment. buildLayout and
 * buildRedirection both build their RedirectionHash from the same companion key and the performer
 * id, so the hash stored in the layout equals the one buildRedirection returns for the same
 * parameters.
 */
package com.allevan.event.performers

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import resolution.Resolution
import dependencies.AppDependencies
import container.Container
import app.serialization.JsonEncodable
import app.feature.FeatureInitializerBase
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import parameters.ArgsHolder
import app.feature.FeatureInitializerException

class PerformerDetailFeature : FeatureInitializerBase<PerformerDetailData>() {
    companion object {
        /**
         * The key pairs the name "Event.PerformerDetail" with 1; featureKey and both redirection
         * hashes share this one instance.
         */
        val performerDetailKey = FeatureKey("Event.PerformerDetail", 1)
    }

    override val featureKey = performerDetailKey

    override fun parseParams(params: JsonElement): PerformerDetailData {
        val encodable = JsonEncodable.Companion
        val container = AppDependencies.instance()
        // Resolves the shared Json instance from the dependency container
        val json = Resolution.unwrap(
            (container as Container).resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as Json
        // A SerializationException is logged through the container's logger and then rethrown, so
        // the caller still sees the failure; other exceptions pass through unlogged.
        return try {
            json.decodeFromJsonElement(PerformerDetailData.serializer(), params)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as Container).logger.error(
                "JsonElement decoding of ${encodable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    @Throws(NoSuchMethodException::class)
    override fun buildLayout(params: PerformerDetailData): LayoutInstance {
        val data = params as PerformerDetailData
        // A missing isFavorite becomes false; every other field is copied as it is.
        val layoutData = (
            PerformerDetailLayoutData(
                performerId = data.id,
                performerName = data.name,
                performerImageUrl = data.imageUrl,
                performerDescription = data.description,
                url = data.url,
                subtitle = data.subtitle,
                isFavorite = data.isFavorite ?: false,
                searchableText = data.searchableText,
                redirection = RedirectionHash(performerDetailKey, data.id)
            )
        )
        return PerformerDetailFragment(layoutData)
    }

    override fun buildRedirection(params: PerformerDetailData): RedirectionHash {
        params as PerformerDetailData
        return RedirectionHash(performerDetailKey, params.id)
    }
}
