/*
 * Writes a Boolean to LocalStorage under a fixed key as the JSON text true or false. The encoding
 * uses the Json instance registered under the localStorage qualifier, and StoredValueLoader can
 * decode the result.
 */
package storage

import resolution.Resolution
import dependencies.AppDependencies
import parameters.ArgsHolder
import kotlinx.serialization.json.Json
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.serializer
import app.content3.LocalStorage
import app.content3.StorageKey

class StoredValueWriter(
    val store: LocalStorage,
    val key: StorageKey,
) : (Boolean) -> Unit {

    override fun invoke(t: Boolean) {
        val json = (Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, "localStorage", ArgsHolder(*arrayOf<Any?>()))
        ) as StringFormat).encodeToString(Boolean.serializer(), t)
        store.put(key, json)
    }
}
