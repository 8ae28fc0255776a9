/*
 * Holds an optional FilteringPredicate, null by default, as a serializable value; getSerializer
 * returns the plugin-generated serializer for JsonEncodable.
 */
package com.allevan.event.scheduleItem

import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class MyScheduleCounterParams(
    val predicate: FilteringPredicate? = null
) : JsonEncodable<MyScheduleCounterParams> {
    override fun getSerializer(): KSerializer<MyScheduleCounterParams> = serializer()
}
