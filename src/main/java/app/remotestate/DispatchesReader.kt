/*
 * Reads the stored list of dispatch entries by decoding a JSON array of RemoteStateEntry values
 * from local storage.
 */
package app.remotestate

import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
import app.serialization.JsonEncodable
import app.content3.LocalStorage
import app.content3.StorageKey
import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class DispatchesReader(private val container: LocalStorage, private val key: StorageKey) :
    () -> List<RemoteStateEntry> {
    /**
     * No stored string gives emptyList(). A stored "[]" also decodes to an empty list, so callers
     * cannot tell the two cases apart.
     */
    override fun invoke(): List<RemoteStateEntry> =
        container.get(key)?.let { stored ->
            val companion = JsonEncodable.Companion
            val json = Resolution.unwrap(
                AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())
            ) as Json
            try {
                json.decodeFromString(ListSerializer(RemoteStateEntry.serializer()), stored)
            } catch (e: SerializationException) {
                AppDependencies.instance().logger.error(
                    "String decoding of ${companion.javaClass} went wrong: ${e.message}"
                )
                // The exception is rethrown after logging, so a bad stored list fails the read
                // instead of becoming empty.
                throw e
            }
        } ?: emptyList()
}
