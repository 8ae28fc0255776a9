/*
 * Reads a Boolean saved as JSON in LocalStorage, decoding it with a Json instance resolved from
 * AppDependencies on every call. Unparsable text is logged and rethrown rather than mapped to a
 * value.
 */
package storage

import resolution.Resolution
import dependencies.AppDependencies
import parameters.ArgsHolder
import kotlinx.serialization.json.Json
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import app.content3.LocalStorage
import app.content3.StorageKey
import app.serialization.JsonEncodable

class StoredValueLoader(
    val store: LocalStorage,
    val key: StorageKey,
) : () -> Boolean {

    // Decodes the stored value, falling back to false when nothing is stored.
    override fun invoke(): Boolean {
        val str = store.get(key)
        if (str != null) {
            val companion = JsonEncodable.Companion
            val format = Resolution.unwrap(
                AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
            ) as Json
            val value: Boolean? = try {
                // Decoding as nullable lets a stored JSON null succeed: text true gives true,
                // while text null reaches the false fallback.
                format.decodeFromString(Boolean.serializer().nullable, str)
            } catch (e: SerializationException) {
                AppDependencies.instance().logger.error(
                    "String decoding of ${companion.javaClass} went wrong: ${e.message}"
                )
                // Rethrowing means a corrupt entry is not silently treated as false.
                throw e
            }
            if (value != null) {
                return value
            }
        }
        return false
    }
}
