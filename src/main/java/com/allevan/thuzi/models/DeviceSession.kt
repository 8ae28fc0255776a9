package com.allevan.thuzi.models

import kotlinx.serialization.Serializable

/**
 * The attendee's session on this device, as the registration returned it: the Thuzi auth token and when it
 * expires (ISO-8601, as `authTokenExpiresOn`).
 */
@Serializable
data class DeviceSession(
    val authToken: String,
    val expiresOn: String,
)
