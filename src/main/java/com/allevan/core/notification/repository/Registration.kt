package com.allevan.core.notification.repository

import kotlinx.serialization.Serializable

/**
 * Push notification registration details.
 *
 * @property apiUrl The push notification API url.
 * @property project The push notification project id.
 * @property pushToken The push notification registration token.
 * @property isOptIn Whether the user accepts to receive push notifications.
 * @property locale The device locale.
 */
@Serializable
internal data class Registration(
    val apiUrl: String,
    val project: String,
    val pushToken: String,
    val isOptIn: Boolean? = null,
    val locale: String? = null,
)
