package serializers

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kv.d_2
import kv.h_2

object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor =
        h_2.a("InstantSerializer", d_2.i)

    override fun serialize(encoder: Encoder, value: Instant) {
        // Stored as epoch milliseconds, so any part below one millisecond is lost on a round trip.
        encoder.encodeLong(value.toEpochMilli())
    }

    override fun deserialize(decoder: Decoder): Instant =
        Instant.ofEpochMilli(decoder.decodeLong())
}
