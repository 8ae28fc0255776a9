/*
 * Encodes the list as a JSON array with the Json resolved under the localStorage name and stores
 * it under key, replacing any earlier value. An empty list is stored as [], which
 * LoadRemoteStateEntry turns back into an empty list.
 */
package app.content3

import resolution.Resolution
import dependencies.AppDependencies
import parameters.ArgsHolder
import com.allevan.core.remotestate.RemoteStateEntry
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class PutRemoteStateEntry(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : (List<RemoteStateEntry>) -> Unit {
    override fun invoke(entries: List<RemoteStateEntry>) {
        val injector = AppDependencies.instance()
        val parameters = ArgsHolder(*emptyArray<Any?>())
        val format = Resolution.unwrap(injector.resolve(Json::class, "localStorage", parameters)) as StringFormat
        val content = format.encodeToString(ListSerializer(RemoteStateEntry.serializer()), entries)
        container.put(key, content)
    }
}
