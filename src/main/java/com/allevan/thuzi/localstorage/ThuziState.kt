/*
 * Serializable stored state of answers, attendee, access cards and registration flag; every field
 * has a default when absent from JSON.
 */
package com.allevan.thuzi.localstorage

import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class ThuziState(
    val answers: Map<String, String> = emptyMap(),
    val attendee: Attendee = Attendee(null, null, null, null),
    val virtualAccessCards: List<String>? = emptyList(),
    val registered: Boolean = false,
) : JsonEncodable<ThuziState> {
    override fun getSerializer() = serializer()
}
