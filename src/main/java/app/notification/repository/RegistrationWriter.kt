/*
 * Encodes a registration, or null, as JSON with a nullable serializer and stores it under the key.
 * The Json instance is resolved from AppDependencies with the "localStorage" argument. Writing
 * null stores the JSON null literal, which RegistrationReader reads back as null.
 */
package app.notification.repository

import app.content3.LocalStorage
import app.content3.StorageKey
import com.allevan.core.notification.repository.Registration
import dependencies.AppDependencies
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution

internal class RegistrationWriter(private val container: LocalStorage, private val key: StorageKey) : (Registration?) -> Unit {

    override fun invoke(value: Registration?) {
        val encoded = (
            Resolution.unwrap(
                AppDependencies.instance().resolve(Json::class, "localStorage", ArgsHolder()),
            ) as Json
            ).encodeToString(Registration.serializer().nullable, value)
        container.put(key, encoded)
    }
}
