/*
 * Counts the saved MyLocations ids, either all of them or only those passing the predicate in the
 * JSON params. The params are decoded again on each create call.
 */
package com.allevan.maps.common

import app.favorites.FavoritesFilter
import analytics.AnalyticsTracker
import com.allevan.lorroren.counter.Counter
import dependencies.AppDependencies
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import parameters.ArgsHolder
import resolution.Resolution

/**
 * Counts the user's saved locations ("MyLocations" favourites), only those whose location matches the
 * params' predicate when one is given.
 */
class MyLocationsCounter(
    override val params: JsonElement,
    private val favorites: FavoritesFilter<String>,
    private val analytics: AnalyticsTracker,
) : Counter<MyLocationsCounterParams> {

    override fun fromJson(json: JsonElement): MyLocationsCounterParams {
        // The Json instance is resolved from the dependency container on each call.
        val format = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
        return format.decodeFromJsonElement(MyLocationsCounterParams.serializer(), json)
    }

    override suspend fun create(): Any {
        // Without a predicate the count is every saved id; with one, the count is taken from the
        // filtered favourites.
        val predicate = fromJson(params).predicate ?: return favorites.favorites.size
        return favorites.getFavoritesWithPredicate(predicate).size
    }

    companion object {
        val key = Counter.Key("Map.MyLocations")
    }
}
