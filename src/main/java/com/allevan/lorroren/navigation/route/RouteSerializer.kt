/*
 * Chooses which Route subtype decodes a JSON object by looking only at its "mode" field; the
 * selected subtype's serializer then reads the entire object, so the mode value must match one of
 * the four cases below.
 */
package com.allevan.lorroren.navigation.route

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Reads a Route by its required "mode"; each route kind writes itself with its own serializer. */
object RouteSerializer : JsonContentPolymorphicSerializer<Route>(Route::class) {

    /**
     * For example, {"mode":"present", ...} selects Route.Present's serializer; an absent or
     * unknown mode throws SerializationException, so the whole route fails to decode.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Route> =
        when (val mode = element.jsonObject["mode"]?.jsonPrimitive?.content) {
            "push" -> Route.Push.serializer()
            "present" -> Route.Present.serializer()
            "execute" -> Route.Execute.serializer()
            "external" -> Route.External.serializer()
            else -> throw SerializationException("Unknown route mode: $mode")
        }
}
