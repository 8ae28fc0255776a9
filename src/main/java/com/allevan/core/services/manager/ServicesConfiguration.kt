package com.allevan.core.services.manager

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/**
 * The services configuration from content (the "Services" recipe): whether each service (Mixpanel,
 * Firebase, GTM ... by its provider name, "Mixpanel") starts, [start] for every service [settings] doesn't name.
 */
@Serializable
data class ServicesConfiguration(
    val start: Start = Start.Disabled,
    val settings: Map<String, Settings> = emptyMap(),
) {
    /** One service's settings. */
    @Serializable
    data class Settings(val start: Start)

    /**
     * Whether a service starts: `true`, `false`, or a local storage parameter (`"{analyticsConsent}"`)
     * whose stored value `true` starts it.
     */
    @Serializable(with = StartSerializer::class)
    sealed class Start {
        object Enabled : Start()
        object Disabled : Start()
        data class Setting(val parameter: String) : Start()
    }
}

/** Reads and writes a [ServicesConfiguration.Start] as a JSON boolean or parameter string. */
class StartSerializer : KSerializer<ServicesConfiguration.Start> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): ServicesConfiguration.Start {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        val primitive = element as? JsonPrimitive ?: throw SerializationException("A service start is a boolean or a string, not $element")
        return when {
            primitive.isString -> ServicesConfiguration.Start.Setting(primitive.content)
            primitive.booleanOrNull == true -> ServicesConfiguration.Start.Enabled
            primitive.booleanOrNull == false -> ServicesConfiguration.Start.Disabled
            else -> throw SerializationException("A service start is a boolean or a string, not $element")
        }
    }

    override fun serialize(encoder: Encoder, value: ServicesConfiguration.Start) {
        val element = when (value) {
            ServicesConfiguration.Start.Enabled -> JsonPrimitive(true)
            ServicesConfiguration.Start.Disabled -> JsonPrimitive(false)
            is ServicesConfiguration.Start.Setting -> JsonPrimitive(value.parameter)
        }
        (encoder as JsonEncoder).encodeJsonElement(element)
    }
}
