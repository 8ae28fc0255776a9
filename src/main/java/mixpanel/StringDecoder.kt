package mixpanel

import args.ArgsHolder
import com.allevan.core.data.KiboSerializable
import com.allevan.mixpanel.recipe.MixpanelConfiguration
import container.DependencyContainer
import app.bindings.dependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.log
import util.unwrap

class StringDecoder(
    private val receiver: KiboSerializable.Companion,
) : (Any?) -> MixpanelConfiguration {
    override fun invoke(input: Any?): MixpanelConfiguration {
        // Input must be a String; any other type throws ClassCastException before decoding starts.
        val string = input as String
        val json = unwrap(
            (dependencies() as DependencyContainer).get(Json::class, Unit, ArgsHolder(*arrayOf<Any?>()))
        ) as Json

        // Decode failures are logged with the receiver's class and rethrown, so callers still get
        // the SerializationException.
        return try {
            json.decodeFromString(MixpanelConfiguration.serializer(), string)
        } catch (e: SerializationException) {
            log(
                (dependencies() as DependencyContainer).logging,
                "String decoding of ${receiver.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }
}
