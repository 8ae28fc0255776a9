/*
 * Encodes a nullable String as JSON with the Json resolved under the localStorage name and stores
 * it under key. For example, abc is written as "abc" with quotes, and null as the text null, which
 * LoadNullableString decodes back to null.
 */
package app.content3

import resolution.Resolution
import dependencies.AppDependencies
import parameters.ArgsHolder
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class PutStringProperty(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        val injector = AppDependencies.instance()
        val parameters = ArgsHolder(*emptyArray<Any?>())
        val format = Resolution.unwrap(injector.resolve(Json::class, "localStorage", parameters)) as StringFormat
        val content = format.encodeToString(String.serializer().nullable, value)
        container.put(key, content)
    }
}
