/*
 * Holds the my-locations counter's JSON parameters: an optional filtering predicate, null by
 * default, encoded through the custom predicate serializer.
 */
package com.allevan.maps.common

import com.allevan.lorroren.filtering.FilteringPredicateSerializer as TextFieldHolder
import app.serialization.JsonEncodable
import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class MyLocationsCounterParams(
        @Serializable(with = TextFieldHolder::class)
        val predicate: FilteringPredicate? = null,
) : JsonEncodable<MyLocationsCounterParams> {
    override fun getSerializer(): KSerializer<MyLocationsCounterParams> = Companion.serializer()
}
