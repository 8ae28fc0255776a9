/*
 * Builds a loader for a string kept JSON-encoded under one key. For example, the stored text
 * "abc", including its quotes, decodes to abc. The text null decodes to null and falls through to
 * the same null a missing key returns. Decode failures are logged, then rethrown.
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
public fun StringLoader(
    localStorage: LocalStorage,
    key: StorageKey
): () -> String? = load@{
    val value = localStorage[key]
    if (value != null) {
        val encodable = JsonEncodable.Companion
        val container = AppDependencies.instance() as Container
        val args = arrayOf<Any?>()
        // The Json is looked up on every invocation, not when the loader is built.
        val api = Resolution.unwrap(container.resolve(Json::class, Unit, ArgsHolder(*args))) as Json

        val decoded = try {
            api.decodeFromString(String.serializer().nullable, value)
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
