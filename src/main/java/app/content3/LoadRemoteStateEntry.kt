/*
 * Reads the entry under key and decodes it as a JSON array of RemoteStateEntry, using the Json
 * resolved from AppDependencies. A missing key gives an empty list, the same result as a stored
 * [], so callers cannot tell the two apart.
 */
package app.content3

import resolution.Resolution
import dependencies.AppDependencies
import parameters.ArgsHolder
import com.allevan.core.remotestate.RemoteStateEntry
import app.serialization.JsonEncodable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class LoadRemoteStateEntry(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : () -> List<RemoteStateEntry> {
    override fun invoke(): List<RemoteStateEntry> {
        val content = container.get(key)
        if (content != null) {
            val decoding = JsonEncodable.Companion
            val injector = AppDependencies.instance()
            val json = Resolution.unwrap(injector.resolve(Json::class, Unit, ArgsHolder(*emptyArray<Any?>()))) as Json
            // Decoding failures are logged and rethrown, not replaced with an empty list.
            val entries = try {
                json.decodeFromString(ListSerializer(RemoteStateEntry.serializer()), content)
            } catch (e: SerializationException) {
                AppDependencies.instance().logger.error(
                    "String decoding of ${decoding.javaClass} went wrong: ${e.message}"
                )
                throw e
            }
            return entries
        }
        return emptyList()
    }
}
