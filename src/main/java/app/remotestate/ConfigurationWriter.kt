/*
 * Stores the core remote-state configuration, which may be null, under one key as a JSON string.
 */
package app.remotestate

import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
import app.content3.LocalStorage
import app.content3.StorageKey
import com.allevan.core.recipe.CoreConfiguration
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class ConfigurationWriter(private val container: LocalStorage, private val key: StorageKey) :
    (CoreConfiguration.RemoteState?) -> Unit {
    override fun invoke(value: CoreConfiguration.RemoteState?) {
        // A null value is written as the JSON text null rather than clearing the key, and
        // ConfigurationReader decodes it back to null. The Json here is resolved under the
        // "localStorage" qualifier and used only as a StringFormat.
        container.put(
            key,
            (Resolution.unwrap(
                AppDependencies.instance()
                    .resolve(Json::class, "localStorage", ArgsHolder())
            ) as StringFormat).encodeToString(CoreConfiguration.RemoteState.serializer().nullable, value)
        )
    }
}
