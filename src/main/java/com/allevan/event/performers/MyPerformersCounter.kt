package com.allevan.event.performers

import app.favorites.FavoritesFilter
import app.favorites.count
import com.allevan.lorroren.counter.Counter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** The MyPerformers counter (`{predicate?}`): the performers in My Performers, those matching the predicate if given. */
internal class MyPerformersCounter(
    override val params: JsonElement,
    private val favorites: FavoritesFilter<String>,
) : Counter<MyPerformersCounterParams> {

    override fun fromJson(json: JsonElement): MyPerformersCounterParams =
        Json.decodeFromJsonElement(MyPerformersCounterParams.serializer(), json)

    override suspend fun create(): Any = favorites.count(fromJson(params).predicate)

    companion object {
        val key = Counter.Key("MyPerformers")
    }
}
