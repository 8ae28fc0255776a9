package app.content3

import resolution.Resolution
import dependencies.AppDependencies
import parameters.ArgsHolder
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.serialization.JsonEncodable

/**
 * This class can get a nullable stored value.
 * It won't fall back to a default value, so if the value stored at [key] was set to `null`,
 * the value returned here will be `null` too.
 */
class StoredValueGetter(
    private val storage: LocalStorage,
    private val key: StorageKey,
) : () -> Any? {

    /**
     * A missing key also yields null, so null can't tell absent from stored null.
     */
    override fun invoke(): Any? = storage.get(key)?.let {
        val companion = JsonEncodable.Companion
        val json = Resolution.unwrap(AppDependencies.instance.resolve(Json::class, Unit, ArgsHolder())) as Json
        try {
            // The nullable serializer decodes a stored JSON null to null instead of failing.
            json.decodeFromString(String.serializer().nullable, it)
        } catch (e: SerializationException) {
            AppDependencies.instance.logger.error(
                "String decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            // Logged, then rethrown so callers still see the failure.
            throw e
        }
    }
}
