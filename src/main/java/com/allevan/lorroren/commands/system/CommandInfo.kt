/*
 * Serializable description of a command to run: a versioned key naming it and optional JSON
 * parameters, encoded through its generated serializer.
 */
package com.allevan.lorroren.commands.system

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.serialization.JsonEncodable

@Serializable
data class CommandInfo(
        val key: Key,
        val params: JsonElement? = null
    ) : JsonEncodable<CommandInfo> {

    override fun getSerializer(): KSerializer<CommandInfo>
        = serializer()

    /**
     * Decoding fails when version is absent from the input, even though it defaults to 1.
     */
    @Serializable
    data class Key(val name: String, @Required val version: Int = 1)

}
