/*
 * Reads the entry under key and decodes it as a JSON nullable String, using the Json resolved from
 * AppDependencies. For example, a stored "abc" with its quotes gives abc. A missing key or a
 * stored null gives null.
 */
package app.content3

import resolution.Resolution
import dependencies.AppDependencies
import parameters.ArgsHolder
import app.serialization.JsonEncodable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class LoadNullableString(
    @JvmField val container: LocalStorage,
    @JvmField val key: StorageKey
) : () -> String? {
    override fun invoke(): String? {
        val content = container.get(key)
        if (content != null) {
            val decoding = JsonEncodable.Companion
            val injector = AppDependencies.instance()
            val json = Resolution.unwrap(injector.resolve(Json::class, Unit, ArgsHolder(*emptyArray<Any?>()))) as Json
            // Content that fails decoding is logged with the exception message, and the
            // SerializationException is rethrown to the caller.
            val value = try {
                json.decodeFromString(String.serializer().nullable, content)
            } catch (e: SerializationException) {
                AppDependencies.instance().logger.error(
                    "String decoding of ${decoding.javaClass} went wrong: ${e.message}"
                )
                throw e
            }
            if (value != null) {
                return value
            }
        }
        return null
    }
}
