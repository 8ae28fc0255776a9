package serializers

import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kv.d_2
import kv.h_2

object FileSerializer : KSerializer<File> {
    override val descriptor: SerialDescriptor =
        h_2.a("FileSerializer", d_2.i)

    override fun serialize(encoder: Encoder, value: File) {
        // Only the path text is kept. Decoding rebuilds the File from it without checking that the
        // file exists.
        encoder.encodeString(value.path)
    }

    override fun deserialize(decoder: Decoder): File = File(decoder.decodeString())
}
