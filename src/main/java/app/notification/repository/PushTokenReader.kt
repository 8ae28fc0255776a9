package app.notification.repository

import analytics2.Logger
import app.content3.LocalStorage
import app.content3.StorageKey
import app.serialization.JsonEncodable
import container.Container
import injection.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.requireInstance

/**
 * Reads a JSON-encoded token string and falls back to defaultValue.
 */
internal class PushTokenReader(
    private val container: LocalStorage,
    private val key: StorageKey,
    private val defaultValue: String,
) : () -> String {

    /**
     * For example, stored text "abc" with its JSON quotes returns abc, while a missing key or the
     * literal null returns defaultValue.
     */
    override fun invoke(): String {
        val stored = container.get(key)
        if (stored != null) {
            val json = requireInstance(
                (AppDependencies.get() as Container).resolve(Json::class, Unit, ArgsHolder(emptyArray())),
            ) as Json
            // Malformed stored JSON is logged and rethrown, not replaced by the default.
            val decoded = try {
                json.decodeFromString(String.serializer().nullable, stored)
            } catch (error: SerializationException) {
                Logger.error(
                    (AppDependencies.get() as Container).logger,
                    "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${error.message}",
                )
                throw error
            }
            if (decoded != null) {
                return decoded
            }
        }
        return defaultValue
    }
}
