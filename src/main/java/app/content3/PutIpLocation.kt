/*
 * Encodes a nullable IPLocation as JSON with the Json resolved under the localStorage name and
 * stores the text under key. Null is written as the JSON text null rather than removed, and
 * LoadIpLocation reads that back as null.
 */
package app.content3

import resolution.Resolution
import dependencies.AppDependencies
import parameters.ArgsHolder
import com.allevan.core.services.iplocation.IPLocation
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class PutIpLocation(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : (IPLocation?) -> Unit {
    override fun invoke(location: IPLocation?) {
        val injector = AppDependencies.instance()
        val parameters = ArgsHolder(*emptyArray<Any?>())
        val format = Resolution.unwrap(injector.resolve(Json::class, "localStorage", parameters)) as StringFormat
        val content = format.encodeToString(IPLocation.serializer().nullable, location)
        container.put(key, content)
    }
}
