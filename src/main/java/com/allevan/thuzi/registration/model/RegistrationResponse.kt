/*
 * Holds a registration reply as a type string plus an undecoded JSON payload, and exposes its
 * plugin-generated serializer through JsonModel.
 */
package com.allevan.thuzi.registration.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import serialization.JsonModel

@Serializable
data class RegistrationResponse (
    val type: String,
    val data: JsonElement
) : JsonModel<RegistrationResponse> {
    override fun jsonSerializer(): KSerializer<RegistrationResponse> = Companion.serializer()
}
