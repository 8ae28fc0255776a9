/*
 * Pairs a registration reply type string with an untyped JSON payload, encodable via kotlinx
 * serialization.
 */
package com.allevan.thuzi.account.registration.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.serialization.JsonEncodable

@Serializable
public data class RegistrationResponse(
    @JvmField val type: String,
    @JvmField val data: JsonElement
) : JsonEncodable<RegistrationResponse> {
    override fun getSerializer(): KSerializer<RegistrationResponse> = serializer()
}
