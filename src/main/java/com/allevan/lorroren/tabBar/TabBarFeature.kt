/*
 * Turns a JSON parameter element into TabBarData, then into a tab bar fragment and a redirection
 * hash, all under one fixed feature key. parseParams resolves the shared Json instance from
 * AppDependencies on each call and decodes; it logs any SerializationException, then rethrows it.
 * buildLayout copies the index, tracking flag and items into TabBarLayoutData, adding the same
 * key-only hash that buildRedirection returns.
 */
package com.allevan.lorroren.tabBar

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import app.feature.FeatureInitializerBase
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import parameters.ArgsHolder
import resolution.Resolution
import app.serialization.JsonEncodable
import app.tabbar.TabBarFragment as TabBarLayout

class TabBarFeature : FeatureInitializerBase<TabBarData>() {
    override val featureKey: FeatureKey = TAB_BAR_KEY

    override fun parseParams(params: JsonElement): TabBarData {
        val companion = JsonEncodable.Companion
        // The resolved value is looked up with a Unit tag and no arguments, then cast to Json.
        val json = Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder(*emptyArray<Any?>()))
        ) as Json
        val decoded = try {
            json.decodeFromJsonElement(TabBarData.serializer(), params)
        } catch (e: SerializationException) {
            // Log the decoding failure, then let it propagate
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            // Because of the rethrow, a malformed payload never yields a TabBarData, and the
            // caller gets the original exception.
            throw e
        }
        return decoded
    }

    override fun buildLayout(params: TabBarData): LayoutInstance = params
        .let {
            TabBarLayout(
                TabBarLayoutData(
                    defaultTabIndex = it.defaultTabIndex,
                    trackMetadata = it.trackMetadata,
                    items = it.items,
                    redirectionHash = RedirectionHash(TAB_BAR_KEY, null),
                )
            )
        }

    override fun buildRedirection(params: TabBarData): RedirectionHash {
        params as TabBarData
        // Params are ignored here, so every TabBarData maps to one identical hash.
        return RedirectionHash(TAB_BAR_KEY, null)
    }

    companion object {
        /**
         * Shared by featureKey, both redirection hashes and the feature registration.
         */
        val TAB_BAR_KEY = FeatureKey("LorroRen.TabBar", 1)
    }
}
