/*
 * Serializable model holding one flag saying whether authentication is required. @JvmField exposes
 * it to Java as a plain public field rather than through a getter.
 */
package com.allevan.thuzi.account.registration.model

import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class CompletionData(
    @JvmField val authenticationRequired: Boolean,
) : JsonEncodable<CompletionData> {

    /**
     * Returns the generated serializer so generic JsonEncodable code can encode this type without
     * naming it.
     */
    override fun getSerializer(): KSerializer<CompletionData> =
        serializer()
}
