/*
 * Reads the stored message entries as a JSON list of RemoteStateEntry for whatever key it is
 * given, with the same decoding and error path as DispatchesReader.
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

class MessagesReader(private val container: LocalStorage, private val key: StorageKey) :
    () -> List<RemoteStateEntry> {
    /**
     * With nothing under the key the result is emptyList(). Otherwise the stored text must be a
     * JSON array; for example, "[]" also gives an empty list.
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
                // The SerializationException propagates after the error log, so callers see the
                // failure.
                throw e
            }
        } ?: emptyList()
}
