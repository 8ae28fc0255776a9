/*
 * A serializable snapshot of one mode's filtering: a predicate plus checkbox filter descriptions
 * keyed by filter id, which can be built from a live FilteringState.
 */
package com.allevan.lorroren.filtering

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
public data class FilteringInfo(
    val predicate: FilteringPredicate,
    val filters: Map<String, FilterInfo> = mapOf(),
) : JsonEncodable<FilteringInfo> {

    /**
     * Each checkbox action is copied as label, operator, wrapped options, and its version as
     * index.
     */
    public constructor(filteringState: FilteringState) : this(
        predicate = filteringState.predicate,
        filters = filteringState.filters.mapValues { (_, action) ->
            when (action) {
                is FilteringState.FilterAction.CheckBoxAction -> FilterInfo.CheckBox(
                    label = action.label,
                    operator = action.operator,
                    options = action.options.map { FilterInfo.CheckBox.Option(it) },
                    index = action.version,
                )
            }
        },
    )

    override fun getSerializer(): KSerializer<FilteringInfo> = serializer()
}
