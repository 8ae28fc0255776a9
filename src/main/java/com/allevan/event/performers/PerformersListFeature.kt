package com.allevan.event.performers

import com.allevan.lorroren.lists.Search
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.toLayoutData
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
import app.ui.performers.PerformersListScreen
import qualifiers.EmptyQualifier

class PerformersListFeature : FeatureInitializerBase() {
    companion object {
        val performersListKey = FeatureKey("Event.PerformersList", 1)
    }

    override val featureKey = performersListKey

    override fun parseParams(params: JsonElement): Any? {
        val encodable = JsonEncodable.Companion
        val container = AppDependencies.container()
        // Resolves the shared Json instance from the dependency container
        val json = ConsoleLogger.trace(
            (container as DefaultContainer).get(Json::class, EmptyQualifier, ArgsHolder(*arrayOf<Any?>()))
        ) as Json
        // Decoding errors are logged, then rethrown so the caller still sees the failure.
        return try {
            json.decodeFromJsonElement(PerformersListData.serializer(), params)
        } catch (e: SerializationException) {
            (AppDependencies.container() as DefaultContainer).logger.logError(
                "JsonElement decoding of ${encodable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    @Throws(NoSuchMethodException::class)
    override fun buildLayout(params: Any): LayoutInstance {
        // Only the PerformersListData produced by parseParams is accepted; any other type fails
        // this cast.
        val p = (params as PerformersListData)
        // search is set only when a search text exists. A null widgetCollection stays null rather
        // than becoming empty. The redirection is keyed by the screen name.
        val data = PerformersListLayoutData(
            title = p.title,
            time = p.time,
            date = p.date,
            search = p.search?.text?.let { Search(it) },
            timeline = p.timeline,
            widgetCollection = p.widgetCollection?.map { it.toLayoutData() },
            showNumberOfFavorites = p.showNumberOfFavorites,
            useAlternateIcon = p.useAlternateIcon,
            screenNameAnalytics = p.screenName,
            redirection = RedirectionHash(
                performersListKey,
                p.screenName.screenName
            )
        )
        return PerformersListScreen(data)
    }

    override fun buildRedirection(params: Any): RedirectionHash {
        // This uses the same key and screen name as the redirection in buildLayout, so both
        // resolve to the same screen.
        val p = params as PerformersListData
        return RedirectionHash(performersListKey, p.screenName.screenName)
    }
}
