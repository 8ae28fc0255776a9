/*
 * Registration result with a required auth token and expiry string, an optional QR code and
 * attendee id, and an optional nested attendee.
 */
package com.allevan.thuzi.registration.model

import json.JsonModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationData(
    val qrCode: String?,
    val attendeeId: String?,
    val authToken: String,
    val authTokenExpiresOn: String,
    val attendee: Attendee? = null
) : JsonModel<RegistrationData> {

    override fun getSerializer(): KSerializer<RegistrationData> = serializer()

    /**
     * Attendee and firstName both default to null, so decoding accepts JSON that omits them.
     */
    @Serializable
    data class Attendee(
        val firstName: String? = null
    ) : JsonModel<Attendee> {

        override fun getSerializer(): KSerializer<Attendee> = serializer()
    }
}
