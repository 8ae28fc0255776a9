package app.content3

import com.allevan.core.services.iplocation.IPLocation
import decoding.StringDecoding
import analytics2.y0_2
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class LoadIpLocation(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : () -> IPLocation? {
    /**
     * Returns null when key is absent or when the stored JSON is the literal null. Undecodable
     * content is logged, and the SerializationException is rethrown.
     */
    override fun invoke(): IPLocation? {
        val content = container.get(key)
        if (content != null) {
            val decoding = StringDecoding.Companion
            val injector = fq.a_2.h()
            val json = e5.a_2.h((injector as gq.b_2).a(Json::class, Unit, iq.a_2(*emptyArray<Any?>()))) as Json
            val location = try {
                json.decodeFromString(IPLocation.serializer().nullable, content)
            } catch (e: SerializationException) {
                y0_2.d(
                    (fq.a_2.h() as gq.b_2).a,
                    "String decoding of ${decoding.javaClass} went wrong: ${e.message}", null,
                    arrayOf<Any>(), 6
                )
                // Rethrown after logging, so corrupt content never reads as null.
                throw e
            }
            if (location != null) {
                return location
            }
        }
        return null
    }
}
