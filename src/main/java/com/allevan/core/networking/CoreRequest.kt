/*
 * Request body sent to register a device token, with snake_case wire names for the token and
 * opt-in flag.
 */
package com.allevan.core.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds nested request types only and carries no state of its own.
 */
class CoreRequest {
    /**
     * The private primary constructor stops callers from choosing the platform value.
     */
    @Serializable
    data class Registration private constructor(
        @SerialName("registration_token") val registrationToken: String? = null,
        val platform: String,
        val locale: String,
        @SerialName("is_optin") val isOptin: Boolean? = null
    ) {
        // The platform is always sent and fixed to Android.
        constructor(
            registrationToken: String? = null,
            locale: String,
            isOptin: Boolean? = null
        ) : this(registrationToken, "android", locale, isOptin)
    }
}
