/*
 * Holds the JSON-serializable settings for a single image widget: light and optional dark image
 * names, optional accessibility label, analytics, and an optional tap route encoded through
 * RouteSerializer.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.core.metrics.ItemNameAnalytics
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.navigation.route.RouteSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class ImageWidgetParameters(
    val image: Image,
    val accessibilityLabel: String? = null,
    val analytics: ItemNameAnalytics,
    @Serializable(with = RouteSerializer::class)
    val onTap: Route? = null,
) : JsonEncodable<ImageWidgetParameters> {
    override fun getSerializer() = serializer()

    /**
     * Only light is required when decoding; dark defaults to null if absent.
     */
    @Serializable
    data class Image(
        val light: String,
        val dark: String? = null,
    )
}
