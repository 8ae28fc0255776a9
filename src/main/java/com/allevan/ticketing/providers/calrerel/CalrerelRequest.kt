/*
 * Calrerel request bodies for kotlinx.serialization; MagicLinkBody sends its email under the JSON
 * key user_email.
 */
package com.allevan.ticketing.providers.calrerel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class CalrerelRequest {

    @Serializable
    data class MagicLinkBody(
        @SerialName("user_email")
        val email: String,
        val link: String
    )

    @Serializable
    data class TokenBody(val token: String)
}
