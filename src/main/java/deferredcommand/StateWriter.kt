/*
 * Encodes a set of deferred command states as a JSON array string and puts it into local storage
 * under the given key.
 */
package deferredcommand

import com.allevan.core.deferredcommand.DeferredCommandState
import dependencies.AppDependencies
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.Json
import app.content3.LocalStorage
import app.content3.StorageKey
import parameters.ArgsHolder
import resolution.Resolution

internal class StateWriter(
    private val storage: LocalStorage,
    private val key: StorageKey,
) : (Set<DeferredCommandState>) -> Unit {
    override fun invoke(value: Set<DeferredCommandState>) {
        // Json is resolved here with the "localStorage" argument, while StateReader passes Unit,
        // so reader and writer may not get the same instance.
        val json = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, "localStorage", ArgsHolder())) as Json
        storage.put(key, json.encodeToString(SetSerializer(DeferredCommandState.serializer()), value))
    }
}
