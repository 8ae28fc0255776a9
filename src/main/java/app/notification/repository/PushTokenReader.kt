/*
 * Reads the push token stored under a key and decodes it from JSON as a nullable string, falling
 * back to the default given at construction. The Json instance is resolved from AppDependencies on
 * each read, so no decoder is held between calls.
 */
package app.notification.repository

import app.content3.LocalStorage
import app.content3.StorageKey
import app.serialization.JsonEncodable
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution

internal class PushTokenReader(
    private val container: LocalStorage,
    private val key: StorageKey,
    private val defaultValue: String,
) : () -> String {

    override fun invoke(): String {
        val stored = container.get(key)
        if (stored != null) {
            val json = Resolution.unwrap(
                AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder()),
            ) as Json
            val decoded = try {
                json.decodeFromString(String.serializer().nullable, stored)
            } catch (error: SerializationException) {
                AppDependencies.instance().logger.error(
                    "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${error.message}",
                )
                // Malformed stored text is logged and the SerializationException is rethrown, so
                // callers see the failure instead of getting the default.
                throw error
            }
            // A stored JSON null decodes to null and, like a missing key, ends in the default
            // value.
            if (decoded != null) {
                return decoded
            }
        }
        return defaultValue
    }
}
