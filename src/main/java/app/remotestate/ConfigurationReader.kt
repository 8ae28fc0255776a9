/*
 * Reads the stored core remote-state configuration back from local storage as JSON. It is the read
 * half of the pair with ConfigurationWriter.
 */
package app.remotestate

import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
import app.serialization.JsonEncodable
import app.content3.LocalStorage
import app.content3.StorageKey
import com.allevan.core.recipe.CoreConfiguration
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class ConfigurationReader(private val container: LocalStorage, private val key: StorageKey) :
    () -> CoreConfiguration.RemoteState? {
    /**
     * A missing key skips decoding and gives null. A stored JSON null also gives null, because the
     * serializer is made nullable.
     */
    override fun invoke(): CoreConfiguration.RemoteState? =
        container.get(key)?.let { stored ->
            val companion = JsonEncodable.Companion
            val json = Resolution.unwrap(
                AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())
            ) as Json
            try {
                json.decodeFromString(CoreConfiguration.RemoteState.serializer().nullable, stored)
            } catch (e: SerializationException) {
                AppDependencies.instance().logger.error(
                    "String decoding of ${companion.javaClass} went wrong: ${e.message}"
                )
                // Decode failures are logged and then rethrown, so a corrupt value reaches the
                // caller instead of turning into null.
                throw e
            }
        }
}
