/*
 * Colour configuration holding the default theme; getSerializer returns the generated serializer
 * for JSON encoding.
 */
package com.allevan.lorroren.color

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class ColorsConfiguration(
    val defaultTheme: ColorTheme
) : JsonEncodable<ColorsConfiguration> {
    override fun getSerializer(): KSerializer<ColorsConfiguration> = serializer()
}
