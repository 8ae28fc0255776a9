/*
 * Saves the inbox notification list by encoding it as a JSON string with a format resolved from
 * the container and putting it under the storage key.
 */
package inbox

import app.content3.LocalStorage
import app.content3.StorageKey
import resolution.Resolution
import com.allevan.lorroren.inbox.Notifications
import container.Container
import dependencies.AppDependencies
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import parameters.ArgsHolder

class InboxStorageWriter(
    private val storage: LocalStorage,
    private val storageKey: StorageKey,
) : (List<Notifications.Notification>) -> Unit {
    override fun invoke(item: List<Notifications.Notification>) {
        // The format is resolved with the "localStorage" qualifier and used only through its
        // StringFormat interface.
        val json = Resolution.unwrap(
            (AppDependencies.instance() as Container).resolve(Json::class, "localStorage", ArgsHolder()),
        ) as StringFormat
        val serializer = ListSerializer(Notifications.Notification.serializer())
        val string = json.encodeToString(serializer, item)
        storage.put(storageKey, string)
    }
}
