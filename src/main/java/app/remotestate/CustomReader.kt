/*
 * Loads the custom remote state from local storage and falls back to a default supplied by the
 * caller when nothing is stored.
 */
package app.remotestate

import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
import app.serialization.JsonEncodable
import app.content3.LocalStorage
import app.content3.StorageKey
import com.allevan.core.remotestate.models.CustomRemoteState
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class CustomReader(
    private val container: LocalStorage,
    private val key: StorageKey,
    private val defaultState: CustomRemoteState
) : () -> CustomRemoteState {
    /**
     * Only an absent key yields defaultState. The serializer is not nullable, so a successful
     * decode always gives a real value.
     */
    override fun invoke(): CustomRemoteState =
        container.get(key)?.let { stored ->
            val companion = JsonEncodable.Companion
            val json = Resolution.unwrap(
                AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())
            ) as Json
            try {
                json.decodeFromString(CustomRemoteState.serializer(), stored)
            } catch (e: SerializationException) {
                AppDependencies.instance().logger.error(
                    "String decoding of ${companion.javaClass} went wrong: ${e.message}"
                )
                // A malformed stored string is logged and rethrown rather than replaced by
                // defaultState.
                throw e
            }
        } ?: defaultState
}
