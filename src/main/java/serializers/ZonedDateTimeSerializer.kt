/*
 * Encodes a ZonedDateTime as epoch milliseconds only, discarding its zone. On decoding it attaches
 * the zone returned by a TimeZoneProvider, which is resolved from AppDependencies when this object
 * is first initialized.
 */
package serializers

import app.timezone.TimeZoneProvider
import java.time.Instant
import java.time.ZonedDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import dependencies.AppDependencies
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import parameters.ArgsHolder
import resolution.Resolution

object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {
    // Supplies the zone used to rebuild the date-time from stored epoch milliseconds.
    val zoneProvider = Resolution.unwrap(
        (AppDependencies.instance()).resolve(TimeZoneProvider::class, Unit, ArgsHolder(*arrayOf<Any?>()))
    ) as TimeZoneProvider

    override val descriptor = PrimitiveSerialDescriptor(
        "ZonedDateTimeWithInstantSerializer", PrimitiveKind.LONG
    )

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        // Only the instant survives, so a value at 12:00 in one zone may decode as a different
        // local time if the provider's zone differs.
        encoder.encodeLong(value.toInstant().toEpochMilli())
    }

    /**
     * getZoneId is called on each decode rather than once, and its result is used as the zone of
     * the rebuilt value.
     */
    override fun deserialize(decoder: Decoder): ZonedDateTime =
        ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(decoder.decodeLong()),
            zoneProvider.getZoneId()
        )
}
