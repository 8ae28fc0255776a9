/*
 * Serializable attendee record whose fields all default to null, so JSON missing any key still
 * decodes.
 */
package com.allevan.thuzi.localstorage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class Attendee(
    val postalCode: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
) : JsonEncodable<Attendee> {
    /**
     * Exposes the generated serializer through JsonEncodable.
     */
    override fun getSerializer(): KSerializer<Attendee> = serializer()
}
