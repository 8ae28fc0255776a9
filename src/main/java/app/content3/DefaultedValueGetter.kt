/*
 * Reads the raw text stored at a key, decodes it as a JSON string using the resolved Json
 * instance, and returns the given default only when nothing is stored at that key.
 */
package app.content3

import resolution.Resolution
import dependencies.AppDependencies
import parameters.ArgsHolder
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.serialization.JsonEncodable

class DefaultedValueGetter(
    private val storage: LocalStorage,
    private val key: StorageKey,
    private val defaultValue: Any?,
) : () -> Any? {

    override fun invoke(): Any? = storage.get(key)?.let {
        val companion = JsonEncodable.Companion
        val json = Resolution.unwrap(AppDependencies.instance.resolve(Json::class, Unit, ArgsHolder())) as Json
        try {
            json.decodeFromString(String.serializer(), it)
        } catch (e: SerializationException) {
            AppDependencies.instance.logger.error(
                "String decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            // Decoding failures are logged and rethrown, so a malformed stored value is never
            // silently replaced by the default.
            throw e
        }
    } ?: defaultValue
}
