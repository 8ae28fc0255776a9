package app.content3

import decoding.StringDecoding
import analytics2.y0_2
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class LoadNullableString(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : () -> String? {
    /**
     * Returns null both when key is absent and when the stored JSON is null. Decode failures are
     * logged, then rethrown as SerializationException.
     */
    override fun invoke(): String? {
        val content = container.get(key)
        if (content != null) {
            val decoding = StringDecoding.Companion
            val injector = fq.a_2.h()
            val json = e5.a_2.h((injector as gq.b_2).a(Json::class, Unit, iq.a_2(*emptyArray<Any?>()))) as Json
            val value = try {
                json.decodeFromString(String.serializer().nullable, content)
            } catch (e: SerializationException) {
                y0_2.d(
                    (fq.a_2.h() as gq.b_2).a,
                    "String decoding of ${decoding.javaClass} went wrong: ${e.message}", null,
                    arrayOf<Any>(), 6
                )
                throw e
            }
            if (value != null) {
                return value
            }
        }
        return null
    }
}
