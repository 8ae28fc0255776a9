package com.allevan.event.activity

import analytics.AnalyticsTracker
import app.favorites.FavoritesFilter
import app.favorites.count
import com.allevan.lorroren.counter.Counter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** The MyActivities counter (`{predicate?}`): the activities in My Activities, those matching the predicate if given. */
class MyActivitiesCounter(
    override val params: JsonElement,
    private val favorites: FavoritesFilter<Long>,
    // Taken by the binding (CounterFactory); counting sends no analytics.
    private val analytics: AnalyticsTracker,
) : Counter<MyActivitiesCounterParams> {

    override fun fromJson(json: JsonElement): MyActivitiesCounterParams =
        Json.decodeFromJsonElement(MyActivitiesCounterParams.serializer(), json)

    override suspend fun create(): Any = favorites.count(fromJson(params).predicate)

    companion object {
        val key = Counter.Key("MyActivities")
    }
}
