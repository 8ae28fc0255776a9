/*
 * Describes one full-width image widget as serializable data, with a light image name, an optional
 * dark one, analytics and an optional Route to follow on tap.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.core.metrics.ItemNameAnalytics
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.navigation.route.RouteSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
public data class FullWidthImageWidgetParameters(
    val image: Image,
    val accessibilityLabel: String? = null,
    val analytics: ItemNameAnalytics,
    @Serializable(with = RouteSerializer::class)
    val onTap: Route? = null,
) : JsonEncodable<FullWidthImageWidgetParameters> {

    override fun getSerializer(): KSerializer<FullWidthImageWidgetParameters> = serializer()

    @Serializable
    public data class Image(
        val light: String,
        val dark: String? = null,
    )
}
