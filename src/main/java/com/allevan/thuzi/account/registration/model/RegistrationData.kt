/*
 * Serializable registration result holding the auth token, its expiry, optional QR code and
 * attendee ids, and an optional nested attendee. Both classes expose their generated serializer
 * through JsonEncodable.
 */
package com.allevan.thuzi.account.registration.model

import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationData(
    val qrCode: String?,
    val attendeeId: String?,
    val authToken: String,
    val authTokenExpiresOn: String,
    val attendee: Attendee? = null,
) : JsonEncodable<RegistrationData> {
    @Serializable
    data class Attendee(
        val firstName: String? = null,
    ) : JsonEncodable<Attendee>  {
        override fun getSerializer(): KSerializer<Attendee> =
            serializer()
    }

    override fun getSerializer(): KSerializer<RegistrationData> =
        serializer()
}
