/*
 * Builds a loader for an optional device session kept as JSON under one key. It decodes with a
 * nullable serializer, so a missing key and a stored JSON null both give null. If the text fails
 * to decode, the error is logged through the container's logger and the exception is rethrown to
 * the caller.
 */
package app.storage

import parameters.ArgsHolder
import com.allevan.thuzi.models.DeviceSession
import app.content3.LocalStorage
import app.content3.StorageKey
import resolution.Resolution
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import container.Container
import app.serialization.JsonEncodable

@Suppress("FunctionName")
public fun DeviceSessionLoader(
    localStorage: LocalStorage,
    key: StorageKey
): () -> DeviceSession? = load@{
    val value = localStorage[key]
    if (value != null) {
        val encodable = JsonEncodable.Companion
        val container = AppDependencies.instance() as Container
        val args = arrayOf<Any?>()
        // Uses qualifier Unit, while DeviceSessionSaver resolves with "localStorage".
        val api = Resolution.unwrap(container.resolve(Json::class, Unit, ArgsHolder(*args))) as Json

        val decoded = try {
            api.decodeFromString(DeviceSession.serializer().nullable, value)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as Container).logger.error(
                "String decoding of ${encodable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        decoded?.let {
            return@load it
        }
    }
    null
}
