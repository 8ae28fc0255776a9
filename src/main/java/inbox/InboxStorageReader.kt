/*
 * Loads the stored inbox notifications by reading a JSON string under the storage key and decoding
 * it as a list of notifications with a Json instance resolved from the app container.
 */
package inbox

import app.content3.LocalStorage
import app.content3.StorageKey
import resolution.Resolution
import app.serialization.JsonEncodable
import com.allevan.lorroren.inbox.Notifications
import container.Container
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import parameters.ArgsHolder

class InboxStorageReader(
    private val storage: LocalStorage,
    private val storageKey: StorageKey,
) : () -> List<Notifications.Notification> {
    override fun invoke(): List<Notifications.Notification> {
        val string = storage.get(storageKey)
        // When no string is stored, the result is an empty list rather than an error.
        return if (string != null) {
            val companion = JsonEncodable.Companion
            val json = Resolution.unwrap(
                (AppDependencies.instance() as Container).resolve(Json::class, Unit, ArgsHolder()),
            ) as Json
            // Same list serializer as InboxStorageWriter uses, so written values decode back to
            // the same shape.
            val deserializer = ListSerializer(Notifications.Notification.serializer())

            // A malformed string is logged and the SerializationException is rethrown, so callers
            // still see the failure.
            try {
                json.decodeFromString(deserializer, string)
            } catch (exception: SerializationException) {
                val logger = (AppDependencies.instance() as Container).logger
                logger.error(
                    "String decoding of ${companion.javaClass} went wrong: ${exception.message}"
                )
                throw exception
            }
        } else {
            emptyList()
        }
    }
}
