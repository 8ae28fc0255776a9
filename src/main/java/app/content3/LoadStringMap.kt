/*
 * Reads the entry under key and decodes it as a JSON object of String keys to nullable String
 * values, using the Json resolved from AppDependencies. For example, {"a":null} gives a map
 * holding a with value null. A missing key gives an empty map.
 */
package app.content3

import app.serialization.JsonEncodable
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class LoadStringMap(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : () -> Map<String, String?> {
    override fun invoke(): Map<String, String?> {
        val content = container.get(key)
        if (content != null) {
            val decoding = JsonEncodable.Companion
            val injector = AppDependencies.instance()
            val json = Resolution.unwrap(injector.resolve(Json::class, Unit, ArgsHolder(*emptyArray<Any?>()))) as Json
            // A SerializationException is logged with its message and rethrown, so bad content
            // never becomes an empty map.
            val values = try {
                json.decodeFromString(MapSerializer(String.serializer(), String.serializer().nullable), content)
            } catch (e: SerializationException) {
                AppDependencies.instance().logger.error(
                    "String decoding of ${decoding.javaClass} went wrong: ${e.message}"
                )
                throw e
            }
            return values
        }
        return emptyMap()
    }
}
