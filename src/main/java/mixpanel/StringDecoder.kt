/*
 * Decodes a JSON string into a MixpanelConfiguration. It uses the Json instance resolved from the
 * app container on each call, not the constructor's receiver. The receiver only appears in the
 * error log message.
 */
package mixpanel

import parameters.ArgsHolder
import com.allevan.mixpanel.recipe.MixpanelConfiguration
import container.Container
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import resolution.Resolution.unwrap

class StringDecoder(
    private val receiver: Json.Default,
) : (Any?) -> MixpanelConfiguration {
    override fun invoke(input: Any?): MixpanelConfiguration {
        val string = input as String
        val json = unwrap(
            (AppDependencies.instance() as Container).resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as Json

        // Only SerializationException is logged here; any other exception propagates without a log
        // entry.
        return try {
            json.decodeFromString(MixpanelConfiguration.serializer(), string)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as Container).logger.error(
                "String decoding of ${receiver.javaClass} went wrong: ${e.message}"
            )
            // Rethrown after logging, so a caller assigning the result never receives a partial
            // configuration.
            throw e
        }
    }
}
