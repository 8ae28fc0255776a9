package app.notification.repository

import analytics2.Logger
import app.content3.LocalStorage
import app.content3.StorageKey
import app.serialization.JsonEncodable
import com.allevan.core.notification.repository.Registration
import container.Container
import injection.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.requireInstance

/**
 * Reads a JSON-encoded Registration. A missing key and a stored JSON null both yield null.
 */
internal class RegistrationReader(private val container: LocalStorage, private val key: StorageKey) : () -> Registration? {

    override fun invoke(): Registration? {
        val stored = container.get(key)
        if (stored != null) {
            // This resolves Json with a Unit qualifier, while RegistrationWriter resolves it with
            // "localStorage".
            val json = requireInstance(
                (AppDependencies.get() as Container).resolve(Json::class, Unit, ArgsHolder(emptyArray())),
            ) as Json
            // Malformed stored data is logged and rethrown rather than treated as absent, so
            // callers receive the SerializationException.
            val decoded = try {
                json.decodeFromString(Registration.serializer().nullable, stored)
            } catch (error: SerializationException) {
                Logger.error(
                    (AppDependencies.get() as Container).logger,
                    "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${error.message}",
                )
                throw error
            }
            if (decoded != null) {
                return decoded
            }
        }
        return null
    }
}
