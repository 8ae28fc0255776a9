/*
 * Holds the data for a settings widget: a required title, an optional subtitle and a tap action
 * carrying a route link and analytics. kotlinx serialization generates the serializers that JSON
 * encoding uses.
 */
package com.allevan.lorroren.widgets.initializer

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ItemNameAnalytics
import com.allevan.lorroren.color.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import theme.providers.ColorSerializer

@Serializable
data class SettingWidgetParameters(
    val title: Label,
    val subtitle: Label? = null,
    val onTap: OnTap,
) : JsonEncodable<SettingWidgetParameters> {

    /**
     * Returns the plugin-generated serializer, so JsonEncodable callers can encode this type
     * without naming it.
     */
    override fun getSerializer(): KSerializer<SettingWidgetParameters> = serializer()

    @Serializable
    data class Label(
        val label: String,
        @Serializable(with = ColorSerializer::class) val color: Color? = null,
    )

    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics,
    )

}
