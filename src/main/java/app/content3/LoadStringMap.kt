package app.content3

import decoding.StringDecoding
import analytics2.y0_2
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class LoadStringMap(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : () -> Map<String, String?> {
    /**
     * A missing key yields an empty map, so it looks the same as a stored {}. Decode failures are
     * logged and rethrown.
     */
    override fun invoke(): Map<String, String?> {
        val content = container.get(key)
        if (content != null) {
            val decoding = StringDecoding.Companion
            val injector = fq.a_2.h()
            val json = e5.a_2.h((injector as gq.b_2).a(Json::class, Unit, iq.a_2(*emptyArray<Any?>()))) as Json
            val values = try {
                // Null map values survive the round trip because the value serializer is nullable.
                json.decodeFromString(MapSerializer(String.serializer(), String.serializer().nullable), content)
            } catch (e: SerializationException) {
                y0_2.d(
                    (fq.a_2.h() as gq.b_2).a,
                    "String decoding of ${decoding.javaClass} went wrong: ${e.message}", null,
                    arrayOf<Any>(), 6
                )
                throw e
            }
            return values
        }
        return emptyMap()
    }
}
