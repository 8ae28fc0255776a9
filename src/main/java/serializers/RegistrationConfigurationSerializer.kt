/*
 * Converts a RegistrationConfiguration to and from its encoded form by copying its fields into a
 * private serializable surrogate and back, so the surrogate's generated serializer does the real
 * encoding.
 */
package serializers

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.thuzi.account.registration.model.RegistrationConfiguration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The registration configuration's JSON (the content's registration recipe): every field by its property name,
 * `deviceLinkingUrl` optional.
 */
object RegistrationConfigurationSerializer : KSerializer<RegistrationConfiguration> {

    /**
     * Decoding fails on any missing key except deviceLinkingUrl, the only property with a default.
     */
    @Serializable
    private class Surrogate(
        val apiUrl: String,
        val activationUrl: String,
        val deviceLinkingUrl: String? = null,
        val userStateUpdateUrl: String,
        val brandId: String,
        val eventId: String,
        val project: String,
        val analytics: ScreenNameAnalytics,
        val accountDeletionApiUrl: String,
    )

    /**
     * Formats see exactly the shape both methods read and write.
     */
    override val descriptor: SerialDescriptor = Surrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: RegistrationConfiguration) =
        encoder.encodeSerializableValue(
            Surrogate.serializer(),
            with(value) {
                // Arguments are positional and mostly Strings, so reordering them silently swaps
                // field values.
                Surrogate(apiUrl, activationUrl, deviceLinkingUrl, userStateUpdateUrl, brandId, eventId, project, analytics, accountDeletionApiUrl)
            },
        )

    override fun deserialize(decoder: Decoder): RegistrationConfiguration =
        with(decoder.decodeSerializableValue(Surrogate.serializer())) {
            // Same positional order, matched to RegistrationConfiguration's constructor.
            RegistrationConfiguration(apiUrl, activationUrl, deviceLinkingUrl, userStateUpdateUrl, brandId, eventId, project, analytics, accountDeletionApiUrl)
        }
}
