package com.allevan.event.performers

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import app.core.ConsoleLogger
import dependencies.AppDependencies
import app.bindings.DefaultContainer
import app.serialization.JsonEncodable
import app.feature.FeatureInitializerBase
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import layout.LayoutInstance
import logging.logError
import parameters.ArgsHolder
import performerdetail.PerformerDetailFragment
import qualifiers.EmptyQualifier

class PerformerDetailFeature : FeatureInitializerBase() {
    companion object {
        val performerDetailKey = FeatureKey("Event.PerformerDetail", 1)
    }

    override val featureKey = performerDetailKey

    override fun parseParams(params: JsonElement): Any? {
        val encodable = JsonEncodable.Companion
        val container = AppDependencies.container()
        // Resolves the shared Json instance from the dependency container
        val json = ConsoleLogger.trace(
            (container as DefaultContainer).get(Json::class, EmptyQualifier, ArgsHolder(*arrayOf<Any?>()))
        ) as Json
        // Decoding failures are logged and then rethrown, so the caller still receives the
        // SerializationException and no default data is substituted.
        return try {
            json.decodeFromJsonElement(PerformerDetailData.serializer(), params)
        } catch (e: SerializationException) {
            (AppDependencies.container() as DefaultContainer).logger.logError(
                "JsonElement decoding of ${encodable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    @Throws(NoSuchMethodException::class)
    override fun buildLayout(params: Any): LayoutInstance {
        // The cast assumes params is the PerformerDetailData returned by parseParams; any other
        // type throws ClassCastException here.
        val data = params as PerformerDetailData
        // A missing isFavorite is shown as not favorite. The redirection pairs the feature key
        // with the performer id, the same pair buildRedirection produces.
        return PerformerDetailFragment(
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
    }

    override fun buildRedirection(params: Any): RedirectionHash {
        // Keep this key and id in step with the redirection built in buildLayout.
        params as PerformerDetailData
        return RedirectionHash(performerDetailKey, params.id)
    }
}
