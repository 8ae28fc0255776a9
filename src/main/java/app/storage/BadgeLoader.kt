/*
 * Builds a loader that turns the JSON text stored under one key into a list of badges, or an empty
 * list when the key holds nothing. Each call resolves a Json instance from the app container and
 * decodes with it. A SerializationException is logged and then rethrown, so a corrupt value
 * reaches the caller rather than becoming an empty list.
 */
package app.storage

import parameters.ArgsHolder
import com.allevan.thuzi.badges.data.Badge
import app.content3.LocalStorage
import app.content3.StorageKey
import resolution.Resolution
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import container.Container
import app.serialization.JsonEncodable

@Suppress("FunctionName")
public fun BadgeLoader(
    localStorage: LocalStorage,
    key: StorageKey
): () -> List<Badge> = load@{
    val value = localStorage[key]
    if (value != null) {
        val encodable = JsonEncodable.Companion
        val container = AppDependencies.instance() as Container
        val args = arrayOf<Any?>()
        // Uses qualifier Unit here, while BadgeSaver resolves its Json with "localStorage".
        val api = Resolution.unwrap(container.resolve(Json::class, Unit, ArgsHolder(*args))) as Json

        val decoded = try {
            api.decodeFromString(ListSerializer(Badge.serializer()), value)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as Container).logger.error(
                "String decoding of ${encodable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        // The list serializer is not nullable, so every successful decode returns here.
        decoded?.let {
            return@load it
        }
    }

    emptyList()
}
