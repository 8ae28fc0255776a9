package com.allevan.core.notification.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Push notification registration payload.
 *
 * @property registrationToken The push notification registration token.
 * @property platform The current platform.
 * @property locale The device locale.
 * @property isOptIn Whether the user accepts to receive push notifications.
 */
@Serializable
internal data class Registration(
    @SerialName("registration_token") val registrationToken: String,
    val platform: String,
    val locale: String,
    @SerialName("is_optin") val isOptIn: Boolean? = null,
)
