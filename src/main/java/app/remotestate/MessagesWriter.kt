/*
 * Writes the message entry list under its key as JSON text for MessagesReader to decode.
 */
package app.remotestate

import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
import app.content3.LocalStorage
import app.content3.StorageKey
import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class MessagesWriter(private val container: LocalStorage, private val key: StorageKey) :
    (List<RemoteStateEntry>) -> Unit {
    override fun invoke(value: List<RemoteStateEntry>) {
        // Encoding uses the Json bound to the "localStorage" qualifier. A list of two entries
        // becomes a JSON array of two objects in the same order.
        container.put(
            key,
            (Resolution.unwrap(
                AppDependencies.instance()
                    .resolve(Json::class, "localStorage", ArgsHolder())
            ) as StringFormat).encodeToString(ListSerializer(RemoteStateEntry.serializer()), value)
        )
    }
}
