/*
 * Reads a JSON-encoded nullable string from LocalStorage under a fixed key, decoding it with a
 * Json instance resolved from AppDependencies on every call. A missing entry and a stored JSON
 * null both give null.
 */
package storage

import resolution.Resolution
import dependencies.AppDependencies
import parameters.ArgsHolder
import kotlinx.serialization.json.Json
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable
import app.content3.LocalStorage
import app.content3.StorageKey
import app.serialization.JsonEncodable

class StoredStringLoader(
    val store: LocalStorage,
    val key: StorageKey,
) : () -> String? {
    // Decodes the stored string, or returns null when nothing is stored.
    override fun invoke(): String? {
        val str = store.get(key)
        if (str != null) {
            val companion = JsonEncodable.Companion
            val format = Resolution.unwrap(
                AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
            ) as Json
            val value: String? = try {
                format.decodeFromString(String.serializer().nullable, str)
            } catch (e: SerializationException) {
                AppDependencies.instance().logger.error(
                    "String decoding of ${companion.javaClass} went wrong: ${e.message}"
                )
                throw e
            }
            // For example, stored text null decodes to null and falls through to the final return.
            if (value != null) {
                return value
            }
        }
        return null
    }
}
