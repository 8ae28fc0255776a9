/*
 * Wraps a ticket list for JSON encoding; getSerializer hands JsonEncodable callers the generated
 * serializer for this type.
 */
package com.allevan.ticketing.providers.calrerel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class DispatchedCalrerelTickets(
    val tickets: List<Ticket>
) : JsonEncodable<DispatchedCalrerelTickets> {

    override fun getSerializer(): KSerializer<DispatchedCalrerelTickets> = DispatchedCalrerelTickets.serializer()
}
