/*
 * Encodes the map as a JSON object with the Json resolved under the localStorage name and stores
 * it under key, replacing the whole earlier value. Null values are kept: mapOf("a" to null) is
 * written as {"a":null}, and LoadStringMap restores the null.
 */
package app.content3

import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution

class PutStringMap(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : (Map<String, String?>) -> Unit {
    override fun invoke(value: Map<String, String?>) {
        val injector = AppDependencies.instance()
        val parameters = ArgsHolder(*emptyArray<Any?>())
        val format = Resolution.unwrap(injector.resolve(Json::class, "localStorage", parameters)) as StringFormat
        val content = format.encodeToString(MapSerializer(String.serializer(), String.serializer().nullable), value)
        container.put(key, content)
    }
}
