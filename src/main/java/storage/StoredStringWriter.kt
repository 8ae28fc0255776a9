/*
 * Stores a nullable string in LocalStorage as JSON, so null is written as the text null and a
 * string as a quoted JSON string. The encoding uses the Json instance registered under the
 * localStorage qualifier.
 */
package storage

import resolution.Resolution
import dependencies.AppDependencies
import parameters.ArgsHolder
import kotlinx.serialization.json.Json
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable
import app.content3.LocalStorage
import app.content3.StorageKey

class StoredStringWriter(
    val store: LocalStorage,
    val key: StorageKey,
) : (String?) -> Unit {
    override fun invoke(string: String?) {
        val json = (Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, "localStorage", ArgsHolder(*arrayOf<Any?>()))
        ) as StringFormat).encodeToString(String.serializer().nullable, string)
        store.put(key, json)
    }
}
