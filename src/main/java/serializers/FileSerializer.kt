/*
 * Serializes a java.io.File as a plain string holding its path and rebuilds it with File(path), so
 * a round trip keeps the path text but not the file itself.
 */
package serializers

import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

object FileSerializer : KSerializer<File> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FileSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: File) {
        // path is written as given, so a relative path stays relative.
        encoder.encodeString(value.path)
    }

    override fun deserialize(decoder: Decoder): File = File(decoder.decodeString())
}
