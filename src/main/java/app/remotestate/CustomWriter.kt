/*
 * Saves the custom remote state under its key as JSON text, in the format CustomReader decodes.
 */
package app.remotestate

import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
import app.content3.LocalStorage
import app.content3.StorageKey
import com.allevan.core.remotestate.models.CustomRemoteState
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json

class CustomWriter(private val container: LocalStorage, private val key: StorageKey) :
    (CustomRemoteState) -> Unit {
    override fun invoke(value: CustomRemoteState) {
        // Encodes with the Json resolved under the "localStorage" qualifier, treated only as a
        // StringFormat, and passes the text to container.put.
        container.put(
            key,
            (Resolution.unwrap(
                AppDependencies.instance()
                    .resolve(Json::class, "localStorage", ArgsHolder())
            ) as StringFormat).encodeToString(
                CustomRemoteState.serializer(),
                value
            )
        )
    }
}
