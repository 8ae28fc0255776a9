/*
 * Builds a loader that restores the registration configuration from JSON text under one key, or
 * returns null when nothing is stored. Each call resolves a Json instance from the app container.
 * A SerializationException is logged and rethrown, so corrupt data is never silently turned into
 * null.
 */
package app.storage

import parameters.ArgsHolder
import com.allevan.thuzi.account.registration.model.RegistrationConfiguration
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
public fun RegistrationConfigLoader(
    localStorage: LocalStorage,
    key: StorageKey
): () -> RegistrationConfiguration? = load@{
    val value = localStorage[key]
    if (value != null) {
        val encodable = JsonEncodable.Companion
        val container = AppDependencies.instance() as Container
        val args = arrayOf<Any?>()
        val api = Resolution.unwrap(container.resolve(Json::class, Unit, ArgsHolder(*args))) as Json

        val decoded = try {
            api.decodeFromString(RegistrationConfiguration.serializer().nullable, value)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as Container).logger.error(
                "String decoding of ${encodable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        // A stored JSON null decodes to null and falls through to the final null, which gives the
        // same result as a missing key.
        decoded?.let {
            return@load it
        }
    }
    null
}
