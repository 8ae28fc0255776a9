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
        override val serializer: KSerializer<Attendee>
            get() = serializer()
    }

    override val serializer: KSerializer<RegistrationData>
        get() = serializer()
}
