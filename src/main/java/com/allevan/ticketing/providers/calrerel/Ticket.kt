/*
 * Serializable ticket record whose start time maps to the "start_time" JSON field.
 */
package com.allevan.ticketing.providers.calrerel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Ticket(
    val name: String,
    @SerialName("start_time")
    val startTime: String,
)
