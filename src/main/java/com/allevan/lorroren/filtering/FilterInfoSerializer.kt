/*
 * Chooses how to decode a filter description by reading the JSON content first, so FilterInfo is
 * decoded without a class discriminator.
 */
package com.allevan.lorroren.filtering

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Picks the [FilterInfo] kind by its "type" member; "checkbox" is the only one. */
object FilterInfoSerializer : JsonContentPolymorphicSerializer<FilterInfo>(FilterInfo::class) {
    /**
     * An unrecognised type such as "slider" throws SerializationException, and a missing type
     * member is reported as type null.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<FilterInfo> =
        when (val type = element.jsonObject["type"]?.jsonPrimitive?.content) {
            "checkbox" -> FilterInfo.CheckBox.serializer()
            else -> throw SerializationException("Unknown filter type: $type")
        }
}
