/*
 * Builds a loader that restores a ThuziState from JSON text under one key. When the key is absent,
 * it falls back to the supplied initial value. That fallback is returned as is and is not written
 * to storage. A decode failure is logged and rethrown rather than replaced by the initial value.
 */
package app.storage

import parameters.ArgsHolder
import com.allevan.thuzi.localstorage.ThuziState
import app.content3.LocalStorage
import app.content3.StorageKey
import resolution.Resolution
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import container.Container
import app.serialization.JsonEncodable

@Suppress("FunctionName")
public fun ThuziStateLoader(
    localStorage: LocalStorage,
    key: StorageKey,
    initialValue: ThuziState
): () -> ThuziState = load@{

    val value = localStorage[key]

    if (value != null) {
        val encodable = JsonEncodable.Companion
        val container = AppDependencies.instance() as Container
        val args = arrayOf<Any?>()
        // Resolved per call with qualifier Unit, while ThuziStateSaver uses "localStorage".
        val api = Resolution.unwrap(container.resolve(Json::class, Unit, ArgsHolder(*args))) as Json
        val decoded = try {
            api.decodeFromString(ThuziState.serializer(), value)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as Container).logger.error(
                "String decoding of ${encodable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        // The serializer is not nullable, so a successful decode always returns here.
        decoded?.let {
            return@load it
        }
    }

    initialValue
}
