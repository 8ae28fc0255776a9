/*
 * Holds a widget's settings: a title and optional body text over a named image, an optional tap
 * action and an accessibility label. Optional fields default to null, so they can be left out when
 * decoding.
 */
package com.allevan.lorroren.widgets.initializer

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ItemNameAnalytics
import com.allevan.lorroren.color.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import theme.providers.ColorSerializer

@Serializable
data class TextOnImageWidgetParameters(
    val imageName: String,
    val title: Text,
    val body: Text? = null,
    val onTap: OnTap? = null,
    val accessibilityLabel: String? = null,
) : JsonEncodable<TextOnImageWidgetParameters> {
    /**
     * Each text carries its own color, which is encoded through ColorSerializer.
     */
    @Serializable
    data class Text(
        val text: String,
        @Serializable(with = ColorSerializer::class)
        val color: Color,
    )

    /**
     * Action when tapping the widget.
     *
     * @param routeLink - Deeplink to navigate to
     */
    @Serializable
    data class OnTap(val routeLink: String, val analytics: ItemNameAnalytics)

    /**
     * Returns the serializer that the kotlinx plugin generates for this class.
     */
    override fun getSerializer(): KSerializer<TextOnImageWidgetParameters> = serializer()
}
