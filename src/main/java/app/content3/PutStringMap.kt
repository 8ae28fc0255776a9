package app.content3

import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class PutStringMap(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : (Map<String, String?>) -> Unit {
    /**
     * Writes the whole map as one JSON object under key. Null values are kept as JSON null,
     * matching what LoadStringMap decodes.
     */
    override fun invoke(value: Map<String, String?>) {
        val injector = fq.a_2.h()
        val parameters = iq.a_2(*emptyArray<Any?>())
        val format = e5.a_2.h((injector as gq.b_2).a(Json::class, "localStorage", parameters)) as StringFormat
        val content = format.encodeToString(MapSerializer(String.serializer(), String.serializer().nullable), value)
        container.put(key, content)
    }
}
