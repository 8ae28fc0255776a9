package com.allevan.core.services.iplocation

import kotlinx.serialization.Serializable

/** Whether an IP location lies in a restricted area, as the IP-location endpoint answers it and as conditions declare it. */
@Serializable
enum class RestrictedArea {
    IN_RESTRICTED_AREA,
    NOT_IN_RESTRICTED_AREA,
}
