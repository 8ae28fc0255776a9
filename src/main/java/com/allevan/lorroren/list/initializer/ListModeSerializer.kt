/*
 * Picks the concrete ListMode serializer from the JSON object's "type" field before anything else
 * is read, so the chosen Grid or Table serializer then decodes the whole object, including its
 * columns or displayImages.
 */
package com.allevan.lorroren.list.initializer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A list's mode by its "type": `{"type":"grid","columns":n}` or `{"type":"table","displayImages":b}`.
 */
object ListModeSerializer : JsonContentPolymorphicSerializer<ListMode>(ListMode::class) {
    /**
     * A missing "type" key gives null and fails like any unrecognised value, with a
     * SerializationException that names the value it found.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ListMode> =
        when (val type = element.jsonObject["type"]?.jsonPrimitive?.content) {
            "grid" -> ListMode.Grid.serializer()
            "table" -> ListMode.Table.serializer()
            else -> throw SerializationException("Unknown list mode type: $type")
        }
}
