package com.allevan.event.performers

import app.favorites.FavoritesFilter
import app.favorites.count
import com.allevan.lorroren.counter.Counter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import suppliers.DatabaseSupplier

/** The MyPerformers counter (`{predicate?}`): the performers in My Performers, those matching the predicate if given. */
internal class MyPerformersCounter(
    override val params: JsonElement,
    private val favorites: FavoritesFilter<String>,
) : Counter<MyPerformersCounterParams> {

    /** As FeatureBinder(0) builds it: the event database is read through the favourites' source (the performer repository). */
    constructor(params: JsonElement, favorites: FavoritesFilter<String>, database: DatabaseSupplier) : this(params, favorites)

    override fun fromJson(json: JsonElement): MyPerformersCounterParams =
        Json.decodeFromJsonElement(MyPerformersCounterParams.serializer(), json)

    override suspend fun create(): Any = favorites.count(fromJson(params).predicate)

    companion object {
        val key = Counter.Key("MyPerformers")
    }
}
