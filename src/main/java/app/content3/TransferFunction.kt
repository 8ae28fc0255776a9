package app.content3

import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class TransferFunction(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : (String?) -> Unit {
    /**
     * Stores value as JSON text under key. A non-null string is written quoted, and null is
     * written as the literal null.
     */
    override fun invoke(value: String?) {
        val injector = fq.a_2.h()
        val parameters = iq.a_2(*emptyArray<Any?>())
        val format = e5.a_2.h((injector as gq.b_2).a(Json::class, "localStorage", parameters)) as StringFormat
        val content = format.encodeToString(String.serializer().nullable, value)
        container.put(key, content)
    }
}
