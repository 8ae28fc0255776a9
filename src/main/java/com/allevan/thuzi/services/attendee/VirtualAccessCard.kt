/*
 * Wraps a card identifier string that is read from and written to JSON under the key "id".
 */
package com.allevan.thuzi.services.attendee

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VirtualAccessCard(
    @SerialName("id") val cardId: String,
) {
    override fun toString() = "VirtualAccessCard(id=$cardId)"
}
