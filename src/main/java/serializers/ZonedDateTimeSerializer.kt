package serializers

import app.timezone.TimeZoneProvider
import java.time.Instant
import java.time.ZonedDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kv.d_2
import kv.h_2

object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {
    // Supplies the zone used to rebuild the date-time from stored epoch milliseconds.
    val zoneProvider = e5.a_2.h(
        (fq.a_2.h() as gq.b_2).a(TimeZoneProvider::class, Unit, iq.a_2(*arrayOf<Any?>()))
    ) as TimeZoneProvider

    override val descriptor = h_2.a(
        "ZonedDateTimeWithInstantSerializer", d_2.g_2
    )

    override fun serialize(encoder: Encoder, value: ZonedDateTime) {
        // Only the instant is stored and the original zone is dropped.
        encoder.encodeLong(value.toInstant().toEpochMilli())
    }

    /**
     * The provider's zone at read time is applied, so the same instant may come back with another
     * zone and local time.
     */
    override fun deserialize(decoder: Decoder): ZonedDateTime =
        ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(decoder.decodeLong()),
            zoneProvider.getZoneId()
        )
}
