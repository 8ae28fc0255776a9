/*
 * Holds a text widget's single string, encoded through the plugin-generated serializer that
 * getSerializer returns.
 */
package com.allevan.lorroren.widgets.initializer

import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TextWidgetParameters(
    val text: String,
) : JsonEncodable<TextWidgetParameters> {
    override fun getSerializer(): KSerializer<TextWidgetParameters> = serializer()
}
