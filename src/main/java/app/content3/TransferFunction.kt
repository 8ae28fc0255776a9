/*
 * Stores a nullable String under key the same way PutStringProperty does. It is JSON-encoded with
 * the Json resolved under localStorage, so null becomes the text null rather than removing the
 * entry.
 */
package app.content3

import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution

class TransferFunction(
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
