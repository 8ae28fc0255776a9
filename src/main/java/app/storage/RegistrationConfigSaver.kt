/*
 * Builds a saver that serializes a registration configuration, or null, to JSON and puts the text
 * under one key. The nullable serializer turns null into the text null instead of deleting the
 * entry, and RegistrationConfigLoader reads that back as null.
 */
package app.storage

import parameters.ArgsHolder
import com.allevan.thuzi.account.registration.model.RegistrationConfiguration
import app.content3.LocalStorage
import app.content3.StorageKey
import resolution.Resolution
import dependencies.AppDependencies
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import container.Container

@Suppress("FunctionName")
public fun RegistrationConfigSaver(
    localStorage: LocalStorage,
    key: StorageKey
): (RegistrationConfiguration?) -> Unit = { registrationConfiguration ->
    val container = AppDependencies.instance() as Container
    val args = arrayOf<Any?>()
    val api = Resolution.unwrap(container.resolve(Json::class, "localStorage", ArgsHolder(*args))) as StringFormat
    val value = api.encodeToString(RegistrationConfiguration.serializer().nullable, registrationConfiguration)
    localStorage.put(key, value)
}
