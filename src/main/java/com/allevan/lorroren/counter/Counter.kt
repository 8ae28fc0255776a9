/*
 * Defines a counter that exposes JSON params, decodes JSON into its typed value, and is identified
 * by a name-and-version Key.
 */
package com.allevan.lorroren.counter

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.serialization.JsonEncodable

interface Counter<T : JsonEncodable<T>> {
    val params: JsonElement

    fun fromJson(json: JsonElement): T

    @Serializable
    data class Key(
        val name: String,
        val version: Int
    ) {
        /**
         * Defaults version to 1, so Key("a") equals Key("a", 1).
         */
        constructor(name: String) : this(name, 1)
    }

    suspend fun create(): Any
}
