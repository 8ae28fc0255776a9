/*
 * Decodes JSON parameters into ActivitiesListData and turns that data into either an
 * ActivitiesListScreen fragment or a RedirectionHash for the feature key "Event.ActivitiesList"
 * version 1. Both build methods take Any and cast it to ActivitiesListData, so they rely on
 * receiving the value that parseParams returns. Each build method derives its redirection hash
 * from the feature key and the analytics screen name, so the screen and the redirection agree for
 * the same data.
 */
package com.allevan.event.activity

import app.feature.FeatureInitializerBase
import app.serialization.JsonEncodable
import com.allevan.lorroren.lists.Search
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import activities.ActivitiesListScreen
import resolution.Resolution.unwrap as unwrapDependency
import dependencies.AppDependencies
import androidx.fragment.app.Fragment as LayoutInstance
import parameters.ArgsHolder as DependencyParameters
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Implementation of the feature **Event.ActivitiesList**.
 *
 */
class ActivitiesListFeature : FeatureInitializerBase<Any>() {

    companion object {
        val FEATURE_KEY = FeatureKey("Event.ActivitiesList", version = 1)
    }

    override val featureKey: FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): Any {
        // Resolves the shared Json instance from the dependency container.
        val json = unwrapDependency(
            AppDependencies.instance().resolve(Json::class, Unit, DependencyParameters())
        ) as Json

        // A decoding failure is logged and then rethrown, so the caller still receives the
        // SerializationException.
        return try {
            json.decodeFromJsonElement(ActivitiesListData.serializer(), params)
        } catch (ex: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion::class.java} went wrong: ${ex.message}"
            )
            throw ex
        }
    }

    override fun buildLayout(data: Any): LayoutInstance {
        // Throws ClassCastException if data is not ActivitiesListData.
        data as ActivitiesListData

        return ActivitiesListScreen(
            ActivitiesListLayoutData(
                title = data.title,
                subtitle = data.subtitle,
                identifier = data.identifier,
                filteringInfo = data.filteringInfo,
                search = data.search?.query?.let { Search(it) },
                isEditable = data.isEditable,
                collections = data.collections,
                favoritesEditing = data.favoritesEditing,
                favoriteConfig = data.favoriteConfig,
                analytics = data.analytics,
                redirectionHash = RedirectionHash(FEATURE_KEY, data.analytics.screenName)
            )
        )
    }

    override fun buildRedirection(data: Any): RedirectionHash {
        data as ActivitiesListData

        // This matches the hash built inside buildLayout, so redirection and layout refer to the
        // same screen.
        return RedirectionHash(FEATURE_KEY, data.analytics.screenName)
    }
}
