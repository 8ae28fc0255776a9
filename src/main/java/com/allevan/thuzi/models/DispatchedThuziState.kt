/*
 * Serializable snapshot of Thuzi state holding a registration flag, answers, an attendee and
 * virtual access cards. Each field has a default, so missing JSON fields decode to an
 * unregistered, empty state.
 */
package com.allevan.thuzi.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class DispatchedThuziState(
    val registration: Registration = Registration(registered = false),
    val answers: Map<String, String> = emptyMap(),
    val attendee: Attendee = Attendee(),
    @SerialName("virtual_access_cards")
    val virtualAccessCards: List<String> = emptyList(),
) : JsonEncodable<DispatchedThuziState> {

    /**
     * This constructor always marks the state as registered and wraps postalCode in a new
     * Attendee.
     */
    constructor(
        answers: Map<String, String>,
        postalCode: String?,
        virtualAccessCards: List<String>,
    ) : this(
        registration = Registration(registered = true),
        answers = answers,
        attendee = Attendee(postalCode),
        virtualAccessCards = virtualAccessCards,
    )

    override fun getSerializer(): KSerializer<DispatchedThuziState> = serializer()
}
