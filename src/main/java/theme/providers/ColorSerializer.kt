/*
 * Writes a Color as a JSON object holding a hex string for light and, when present, one for dark,
 * and reads it back. The JsonObject serializer is used on both sides, so this works only with a
 * JSON encoder and decoder. Each hex string stores the channels red, green, blue, then alpha.
 */
package theme.providers

import android.graphics.Color as AndroidColor
import colors.parseColorOrNull
import com.allevan.lorroren.color.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

public object ColorSerializer : KSerializer<Color> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)

    /**
     * The "dark" key is written only when a dark colour is set, so a colour with only a light
     * value reads back with dark null.
     */
    override fun serialize(encoder: Encoder, value: Color) {
        val lightColor = value.light.toArgbHex()
        val darkColor = value.dark?.toArgbHex()
        JsonObject(
            buildMap {
                put("light", JsonPrimitive(lightColor))
                if (darkColor != null)
                    put("dark", JsonPrimitive(darkColor))
            }
        ).also {
            encoder.encodeSerializableValue(JsonObject.serializer(), it)
        }
    }

    /**
     * If light is missing or cannot be parsed, the !! throws NullPointerException, while a missing
     * or unparseable dark value just gives null.
     */
    override fun deserialize(decoder: Decoder): Color {
        val root = decoder.decodeSerializableValue(JsonObject.serializer())
        return Color(
            light = root["light"]?.jsonPrimitive?.content?.toColor()!!,
            dark = root["dark"]?.jsonPrimitive?.content?.toColor()
        )
    }

}

/**
 * Returns null whenever parseColorOrNull cannot read the string.
 */
private fun String.toColor(): Int? {
   return parseColorOrNull(this)
}

// Formats as "#RRGGBBAA" with upper-case hex digits.
private fun Int.toArgbHex(): String {
    val r: Int = AndroidColor.red(this)
    val g: Int = AndroidColor.green(this)
    val b: Int = AndroidColor.blue(this)
    val a: Int = AndroidColor.alpha(this)

    // Each channel from 0 to 255 becomes exactly two digits, so 10 gives "0A".
    fun hex(value: Int): String = String.format("%02X", value)

    // Alpha moves from first to last, so 0xFF112233 gives "#112233FF".
    return buildString {
        append("#")
            .append(hex(r))
            .append(hex(g))
            .append(hex(b))
            .append(hex(a))
    }
}
