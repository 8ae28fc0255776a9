/*
 * A serializable pair of a default locale and a list of locales that supplies its own serializer
 * for JSON encoding.
 */
package com.allevan.core.localization.recipe

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class LocalizationConfiguration(
    val defaultLocale: String,
    val locales: List<String>
) : JsonEncodable<LocalizationConfiguration> {
    override fun getSerializer(): KSerializer<LocalizationConfiguration> = serializer()
}
