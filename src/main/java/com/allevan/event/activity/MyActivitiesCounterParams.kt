/*
 * Wraps an optional filtering predicate as a kotlinx-serializable parameter object that can be
 * JSON-encoded.
 */
package com.allevan.event.activity

import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class MyActivitiesCounterParams(
    val predicate: FilteringPredicate? = null
) : JsonEncodable<MyActivitiesCounterParams> {
    override fun getSerializer() = serializer()
}
