/*
 * Holds the JSON-serializable settings for an image collection widget: an optional title plus a
 * list of items, each with an image name, optional label and accessibility text, and a tap action
 * pairing a route link string with analytics.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.core.metrics.ItemNameAnalytics
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class ImageCollectionWidgetParameters(
    val title: String? = null,
    val items: List<Item>,
) : JsonEncodable<ImageCollectionWidgetParameters> {
    override fun getSerializer() = serializer()

    @Serializable
    data class Item(
        val imageName: String,
        val label: String? = null,
        val accessibilityName: String? = null,
        val onTap: OnTap,
    ) {
        @Serializable
        data class OnTap(
            val routeLink: String,
            val analytics: ItemNameAnalytics,
        )
    }
}
