/*
 * Holds remote state as named groups of key/value JSON maps, kept in insertion order by default,
 * and flattens them into a nested JsonObject.
 */
package com.allevan.core.remotestate.models

import app.remotestate2.CustomRemoteStateSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable(CustomRemoteStateSerializer::class)
class CustomRemoteState(
    val states: MutableMap<String, MutableMap<String, JsonElement>> = linkedMapOf()
) {
    fun toJsonObject(): JsonObject {
        // Each inner map becomes its own JsonObject, so {"a": {"x": 1}} yields an object holding
        // an object.
        return JsonObject(states.mapValues { JsonObject(it.value) })
    }

    companion object
}
