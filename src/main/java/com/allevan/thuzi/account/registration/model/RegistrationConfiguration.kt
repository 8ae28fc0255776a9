/*
 * Holds the URLs, identifiers and analytics settings that registration reads as one JSON-encodable
 * unit. Encoding and decoding go through a hand-written serializer, not the plugin-generated one.
 */
package com.allevan.thuzi.account.registration.model

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serializers.RegistrationConfigurationSerializer

/**
 * With the with argument, the plugin generates no serializer of its own, so field order and key
 * names are set entirely by RegistrationConfigurationSerializer.
 */
@Serializable(with = RegistrationConfigurationSerializer::class)
data class RegistrationConfiguration(
    val apiUrl: String,
    val activationUrl: String,
    val deviceLinkingUrl: String?,
    val userStateUpdateUrl: String,
    val brandId: String,
    val eventId: String,
    val project: String,
    val analytics: ScreenNameAnalytics,
    val accountDeletionApiUrl: String,
) : JsonEncodable<RegistrationConfiguration> {
    /**
     * Here serializer() resolves to RegistrationConfigurationSerializer because of the with
     * argument above.
     */
    override fun getSerializer(): KSerializer<RegistrationConfiguration> =
        serializer()
}
