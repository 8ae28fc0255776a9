/*
 * Serializable attendee record holding a mutable, optional postal code that defaults to null.
 */
package com.allevan.thuzi.models

import kotlinx.serialization.Serializable

@Serializable
data class Attendee(
    var postalCode: String? = null,
) {
    companion object
}
