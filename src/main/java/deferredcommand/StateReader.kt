/*
 * Reads the stored JSON string for a key and decodes it into a set of deferred command states. It
 * uses a Json instance resolved from the app dependencies.
 */
package deferredcommand

import com.allevan.core.deferredcommand.DeferredCommandState
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.Json
import app.content3.LocalStorage
import app.content3.StorageKey
import resolution.Resolution
import parameters.ArgsHolder
import app.serialization.JsonEncodable

internal class StateReader(
    private val storage: LocalStorage,
    private val key: StorageKey,
) : () -> Set<DeferredCommandState> {
    override fun invoke(): Set<DeferredCommandState> {
        // A missing value yields an empty set without resolving Json at all.
        val value = storage.get(key) ?: return setOf()
        val json = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
        return try {
            json.decodeFromString(SetSerializer(DeferredCommandState.serializer()), value)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error("String decoding of ${JsonEncodable.javaClass} went wrong: ${e.message}")
            throw e
        }
    }
}
