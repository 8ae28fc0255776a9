package app.remotestate

import app.di.container.DependencyContainer
import app.di.dependencyContainer
import app.di.parameters.ArgsHolder
import app.di.resolve.requireDependency
import app.logging.log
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
     * An absent key reads as an empty list, and the Json dependency is resolved only when stored
     * text exists.
     */
    override fun invoke(): List<RemoteStateEntry> =
        container.get(key)?.let { stored ->
            val companion = JsonEncodable.Companion
            val json = requireDependency(
                (dependencyContainer() as DependencyContainer).get(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
            ) as Json
            // A SerializationException is logged and rethrown, so corrupt stored dispatches fail
            // the read instead of silently turning into an empty list.
            try {
                json.decodeFromString(ListSerializer(RemoteStateEntry.serializer()), stored)
            } catch (e: SerializationException) {
                (dependencyContainer() as DependencyContainer).logger.log(
                    "String decoding of ${companion.javaClass} went wrong: ${e.message}"
                )
                throw e
            }
        } ?: emptyList()
}
