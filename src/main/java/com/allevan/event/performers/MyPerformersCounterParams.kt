/*
 * Holds an optional filtering predicate as a counter's parameters, encodable to JSON.
 */
package com.allevan.event.performers

import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
internal data class MyPerformersCounterParams(
    val predicate: FilteringPredicate? = null
) : JsonEncodable<MyPerformersCounterParams> {
    /**
     * Returns the kotlinx-generated serializer that JsonEncodable uses.
     */
    override fun getSerializer() = serializer()
}
