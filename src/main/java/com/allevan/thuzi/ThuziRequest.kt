/*
 * Groups request bodies. AccountDeletion serializes to JSON with snake_case keys such as
 * installation_id and attendee_id, and has no defaults, so decoding it needs all four fields.
 */
package com.allevan.thuzi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ThuziRequest {

    @Serializable
    class AccountDeletion(
        @SerialName("locale")
        val locale: String,
        @SerialName("installation_id")
        val installationId: String,
        @SerialName("email")
        val email: String,
        @SerialName("attendee_id")
        val attendeeId: String,
    )
}
