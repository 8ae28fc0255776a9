/*
 * Describes a carousel of full-width images as serializable data: an optional label, the list of
 * images and a ratio, where each image may carry a route link and analytics for taps.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.core.metrics.ItemNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
public data class FullWidthImageCarouselWidgetParameters(
    val accessibilityLabel: String?,
    val images: List<Image>,
    val ratio: Float,
) : JsonEncodable<FullWidthImageCarouselWidgetParameters> {

    override fun getSerializer(): KSerializer<FullWidthImageCarouselWidgetParameters> = serializer()

    @Serializable
    public data class Image(
        val imageName: String,
        val accessibilityLabel: String,
        val onTap: OnTap? = null,
    )

    @Serializable
    public data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics,
    )
}
