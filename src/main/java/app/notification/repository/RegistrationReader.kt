/*
 * Reads the last registration stored under a key and decodes it from JSON as a nullable
 * Registration. The Json instance is resolved from AppDependencies on each call. A missing key and
 * a stored JSON null both yield null.
 */
package app.notification.repository

import app.content3.LocalStorage
import app.content3.StorageKey
import app.serialization.JsonEncodable
import com.allevan.core.notification.repository.Registration
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution

internal class RegistrationReader(private val container: LocalStorage, private val key: StorageKey) : () -> Registration? {

    override fun invoke(): Registration? {
        val stored = container.get(key)
        if (stored != null) {
            val json = Resolution.unwrap(
                AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder()),
            ) as Json
            val decoded = try {
                json.decodeFromString(Registration.serializer().nullable, stored)
            } catch (error: SerializationException) {
                AppDependencies.instance().logger.error(
                    "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${error.message}",
                )
                // Undecodable text is logged and the SerializationException propagates, instead of
                // being treated as having no registration.
                throw error
            }
            if (decoded != null) {
                return decoded
            }
        }
        return null
    }
}
