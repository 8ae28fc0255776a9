/*
 * Serializable data for a performer collection widget, holding an optional title, a list of
 * performer strings and a tap action string.
 */
package com.allevan.event.performers.widgets

import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class PerformerCollectionWidgetParameters(
    val title: String? = null,
    val performers: List<String>,
    val onPerformerTap: String,
) : JsonEncodable<PerformerCollectionWidgetParameters> {
    /**
     * Returns the serializer that kotlinx.serialization generates for this class, which lets
     * JsonEncodable encode it.
     */
    override fun getSerializer(): KSerializer<PerformerCollectionWidgetParameters> = serializer()
}
