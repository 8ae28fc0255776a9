/*
 * Registers version 1 of the "Maps.LocationsList" feature, which decodes a JSON payload into
 * LocationListData and builds a list layout from it. parseParams decodes with a Json instance
 * taken from the dependency container, logging and rethrowing any decoding failure. buildLayout
 * copies the decoded fields into LocationListLayoutData, adapting a few of them, and takes its
 * redirection hash from buildRedirection.
 */
package com.allevan.maps.locationlist

import com.allevan.lorroren.lists.Search
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.toLayoutData

import dependencies.AppDependencies as Dependencies
import resolution.Resolution

import parameters.Parameters

import app.feature.FeatureInitializerBase

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

import app.serialization.JsonEncodable

import androidx.fragment.app.Fragment as LayoutInstance

import app.widget.diff.LocationListLayout

/**
 * Turns [LocationListData] into a [LayoutInstance]
 */
internal class LocationListFeature : FeatureInitializerBase<LocationListData>() {

    companion object {
        val FEATURE_KEY: FeatureKey = FeatureKey("Maps.LocationsList", 1)
    }

    override val featureKey: FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): LocationListData {
        // A new lookup is made on every call, and the cast expects the resolved object to be a
        // Json.
        val json: Json = Resolution.unwrap(Dependencies.instance().resolve(Json::class, Unit, Parameters())) as Json
        return try {
            json.decodeFromJsonElement(LocationListData.serializer(), params)
        } catch (e: SerializationException) {
            Dependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
            )
            // Rethrowing after logging means a malformed payload still fails the caller, so no
            // partial data is ever returned.
            throw e
        }
    }

    override fun buildLayout(params: LocationListData): LayoutInstance {
        val locationListInfo = params.run {
            LocationListLayoutData(
                screenNameData = screenName.id,
                config = config,
                favoritesEditing = favoritesEditing,
                filteringInfo = filteringInfo,
                search = search?.text?.let { Search(it) },
                redirectionHash = buildRedirection(params),
                title = title,
                subtitle = subtitle,
                collection = collection?.map(WidgetCollectionData::toLayoutData),
                getsUpButton = getsUpButton,
            )
        }

        return LocationListLayout(locationListInfo)
    }

    override fun buildRedirection(params: LocationListData): RedirectionHash {
        // The hash is built from this feature's key, which is version 1, and the screen id.
        return RedirectionHash(FEATURE_KEY, params.screenName.id)
    }
}
