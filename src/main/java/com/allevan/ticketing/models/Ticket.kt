package com.allevan.ticketing.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable
import serializers.ZonedDateTimeSerializer
import java.time.ZonedDateTime

/**
 * A ticket
 *
 * @property primaryTitle the ticket's main title
 * @property qrCode the payload of the ticket's scannable QR code
 * @property secondaryTitle an optional secondary title
 */
@Serializable
public data class Ticket(
    val primaryTitle: String,
    val primarySubtitle: String?,
    val qrCode: String,
    val secondaryTitle: String?,
    @Serializable(ZonedDateTimeSerializer::class) val startDate: ZonedDateTime? = null,
) : JsonEncodable<Ticket> {
    override fun getSerializer(): KSerializer<Ticket> = serializer()
}
