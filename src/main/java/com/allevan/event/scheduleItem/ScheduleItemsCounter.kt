package com.allevan.event.scheduleItem

import analytics.AnalyticsTracker
import app.favorites.FavoritesFilter
import app.favorites.count
import app.serialization.JsonEncodable
import com.allevan.lorroren.counter.Counter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** The MySchedule counter (`{predicate?}`): the schedule items in My Schedule, those matching the predicate if given. */
class ScheduleItemsCounter(
    override val params: JsonElement,
    private val favorites: FavoritesFilter<Long>,
    // Taken by the binding as for the other event counters; counting sends no analytics.
    private val analytics: AnalyticsTracker,
) : Counter<MyScheduleCounterParams> {

    override fun fromJson(json: JsonElement): MyScheduleCounterParams =
        Json.decodeFromJsonElement(MyScheduleCounterParams.serializer(), json)

    override suspend fun create(): Any = favorites.count(fromJson(params).predicate)

    companion object {
        val counterKey = Counter.Key("MySchedule")
    }
}
