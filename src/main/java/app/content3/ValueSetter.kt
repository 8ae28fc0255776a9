/*
 * Encodes a value as a nullable JSON string with the Json instance resolved under "localStorage",
 * then stores that text at its key.
 */
package app.content3

import resolution.Resolution
import dependencies.AppDependencies
import parameters.ArgsHolder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class ValueSetter(
    private val storage: LocalStorage,
    private val key: StorageKey,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val json = Resolution.unwrap(AppDependencies.instance.resolve(Json::class, "localStorage", ArgsHolder())) as Json
        // A null value encodes to "null", which MapStorage and SharedPreferencesStorage treat as
        // removal of the entry.
        storage.put(key, json.encodeToString(String.serializer().nullable as KSerializer<Any?>, value))
    }
}
