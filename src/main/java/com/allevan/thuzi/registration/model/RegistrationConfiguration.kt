/*
 * Registration endpoint URLs, brand, event and project identifiers and screen analytics, held as
 * one JsonModel whose JSON form comes from a custom serializer.
 */
package com.allevan.thuzi.registration.model

import com.allevan.core.metrics.ScreenNameAnalytics
import json.JsonModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import serializers.RegistrationConfigurationSerializer

/**
 * Because a serializer class is named here, serializer() below returns
 * RegistrationConfigurationSerializer rather than a generated one.
 */
@Serializable(RegistrationConfigurationSerializer::class)
data class RegistrationConfiguration(
    val apiUrl: String,
    val activationUrl: String,
    val deviceLinkingUrl: String?,
    val userStateUpdateUrl: String,
    val brandId: String,
    val eventId: String,
    val project: String,
    val analytics: ScreenNameAnalytics,
    val accountDeletionApiUrl: String
) : JsonModel<RegistrationConfiguration> {

    override fun getSerializer(): KSerializer<RegistrationConfiguration> = serializer()
}
