package app.notification.repository

import app.content3.LocalStorage
import app.content3.StorageKey
import com.allevan.core.notification.repository.Registration
import container.Container
import injection.AppDependencies
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.requireInstance

internal class RegistrationWriter(private val container: LocalStorage, private val key: StorageKey) : (Registration?) -> Unit {

    /**
     * Writing null stores the JSON literal null instead of removing the key. RegistrationReader
     * maps that back to null.
     */
    override fun invoke(value: Registration?) {
        val encoded = (
            requireInstance(
                (AppDependencies.get() as Container).resolve(Json::class, "localStorage", ArgsHolder(emptyArray())),
            ) as Json
            ).encodeToString(Registration.serializer().nullable, value)
        container.put(key, encoded)
    }
}
