package app.content3

import com.allevan.core.remotestate.RemoteStateEntry
import decoding.StringDecoding
import analytics2.y0_2
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class LoadRemoteStateEntry(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : () -> List<RemoteStateEntry> {
    /**
     * Returns an empty list when key has no stored value. A stored value that fails to decode is
     * logged, and the SerializationException is rethrown to the caller.
     */
    override fun invoke(): List<RemoteStateEntry> {
        val content = container.get(key)
        if (content != null) {
            val decoding = StringDecoding.Companion
            val injector = fq.a_2.h()
            val json = e5.a_2.h((injector as gq.b_2).a(Json::class, Unit, iq.a_2(*emptyArray<Any?>()))) as Json
            val entries = try {
                json.decodeFromString(ListSerializer(RemoteStateEntry.serializer()), content)
            } catch (e: SerializationException) {
                y0_2.d(
                    (fq.a_2.h() as gq.b_2).a,
                    "String decoding of ${decoding.javaClass} went wrong: ${e.message}", null,
                    arrayOf<Any>(), 6
                )
                // Rethrown after logging, so corrupt content never reads as an empty list.
                throw e
            }
            return entries
        }
        return emptyList()
    }
}
