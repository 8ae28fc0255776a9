/*
 * Encodes a push token as JSON with a nullable string serializer and stores it under the key, so
 * the stored text is a quoted JSON string that PushTokenReader can decode. The Json instance is
 * resolved from AppDependencies with the "localStorage" argument on every write.
 */
package app.notification.repository

import app.content3.LocalStorage
import app.content3.StorageKey
import dependencies.AppDependencies
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import resolution.Resolution

internal class PushTokenWriter(private val container: LocalStorage, private val key: StorageKey) : (String) -> Unit {

    override fun invoke(value: String) {
        val encoded = (
            Resolution.unwrap(
                AppDependencies.instance().resolve(Json::class, "localStorage", ArgsHolder()),
            ) as Json
            ).encodeToString(String.serializer().nullable, value)
        container.put(key, encoded)
    }
}
