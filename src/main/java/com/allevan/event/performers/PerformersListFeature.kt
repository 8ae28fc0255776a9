/*
 * Turns JSON parameters into the performers list screen, with the same steps as the detail
 * feature. parseParams decodes PerformersListData with the container's Json instance, logging and
 * rethrowing any SerializationException. buildLayout copies the decoded fields into
 * PerformersListLayoutData for PerformersListScreen. Unlike the detail feature, the redirection
 * hash is keyed by screenInfo.name rather than an id, and buildRedirection builds the same hash as
 * the one placed in the layout data.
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
import app.ui.performers.PerformersListScreen

class PerformersListFeature : FeatureInitializerBase<PerformersListData>() {
    companion object {
        val performersListKey = FeatureKey("Event.PerformersList", 1)
    }

    override val featureKey = performersListKey

    override fun parseParams(params: JsonElement): PerformersListData {
        val encodable = JsonEncodable.Companion
        val container = AppDependencies.instance()
        // Resolves the shared Json instance from the dependency container
        val json = Resolution.unwrap(
            (container as Container).resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as Json
        return try {
            json.decodeFromJsonElement(PerformersListData.serializer(), params)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as Container).logger.error(
                "JsonElement decoding of ${encodable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    @Throws(NoSuchMethodException::class)
    override fun buildLayout(params: PerformersListData): LayoutInstance {
        val p = (params as PerformersListData)
        // The redirection is keyed by the screen name.
        val data = PerformersListLayoutData(
            screenInfo = p.screenInfo,
            header = p.header,
            detailRoute = p.detailRoute,
            performersSource = p.performersSource,
            favoritesEditing = p.favoritesEditing,
            redirectionHash = RedirectionHash(
                performersListKey,
                p.screenInfo.name
            )
        )
        return PerformersListScreen(data)
    }

    override fun buildRedirection(params: PerformersListData): RedirectionHash {
        val p = params as PerformersListData
        // Kept in step with the hash built in buildLayout; changing the key or name in only one
        // place would give the layout a hash that buildRedirection does not return.
        return RedirectionHash(performersListKey, p.screenInfo.name)
    }
}
