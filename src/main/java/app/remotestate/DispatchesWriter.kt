/*
 * Persists the dispatch entry list under its key as a JSON array, in the format DispatchesReader
 * expects.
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

class DispatchesWriter(private val container: LocalStorage, private val key: StorageKey) :
    (List<RemoteStateEntry>) -> Unit {
    override fun invoke(value: List<RemoteStateEntry>) {
        // An empty list is stored as "[]" rather than removing the key. The list serializer wraps
        // RemoteStateEntry.serializer(), so entries keep their order.
        container.put(
            key,
            (Resolution.unwrap(
                AppDependencies.instance()
                    .resolve(Json::class, "localStorage", ArgsHolder())
            ) as StringFormat).encodeToString(
                ListSerializer(RemoteStateEntry.serializer()),
                value
            )
        )
    }
}
