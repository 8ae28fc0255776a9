/*
 * Builds a loader that returns the string stored as JSON under one key, the form DeviceIdSaver
 * writes. An absent key gives null. So does a stored JSON null, because the nullable serializer
 * decodes it to null and control reaches the final null.
 */
package app.storage

import parameters.ArgsHolder
import app.content3.LocalStorage
import app.content3.StorageKey
import resolution.Resolution
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import container.Container
import app.serialization.JsonEncodable

@Suppress("FunctionName")
public fun DeviceIdLoader(
    localStorage: LocalStorage,
    key: StorageKey
): () -> String? = load@{
    val value = localStorage[key]
    if (value != null) {
        val encodable = JsonEncodable.Companion
        val container = AppDependencies.instance() as Container
        val args = arrayOf<Any?>()
        // Resolved per call with qualifier Unit, while DeviceIdSaver passes "localStorage".
        val api = Resolution.unwrap(container.resolve(Json::class, Unit, ArgsHolder(*args))) as Json

        val decoded = try {
            api.decodeFromString(String.serializer().nullable, value)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as Container).logger.error(
                "String decoding of ${encodable.javaClass} went wrong: ${e.message}"
            )
            // Rethrown after logging, so the caller sees the failure instead of a null.
            throw e
        }
        decoded?.let {
            return@load it
        }
    }
    null
}
