/*
 * Reads the string stored under key and decodes it as a nullable IPLocation, using the Json
 * resolved from AppDependencies. A missing entry and a stored JSON null both give null; only a
 * non-null decode is returned.
 */
package app.content3

import resolution.Resolution
import dependencies.AppDependencies
import parameters.ArgsHolder
import com.allevan.core.services.iplocation.IPLocation
import app.serialization.JsonEncodable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class LoadIpLocation(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : () -> IPLocation? {
    override fun invoke(): IPLocation? {
        val content = container.get(key)
        if (content != null) {
            val decoding = JsonEncodable.Companion
            val injector = AppDependencies.instance()
            val json = Resolution.unwrap(injector.resolve(Json::class, Unit, ArgsHolder(*emptyArray<Any?>()))) as Json
            // Malformed content is logged, and the SerializationException is rethrown, so callers
            // see the failure instead of a null.
            val location = try {
                json.decodeFromString(IPLocation.serializer().nullable, content)
            } catch (e: SerializationException) {
                AppDependencies.instance().logger.error(
                    "String decoding of ${decoding.javaClass} went wrong: ${e.message}"
                )
                throw e
            }
            if (location != null) {
                return location
            }
        }
        return null
    }
}
