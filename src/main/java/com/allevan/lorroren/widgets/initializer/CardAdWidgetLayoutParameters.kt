package com.allevan.lorroren.widgets.initializer

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ItemNameIdAnalytics
import kotlinx.serialization.Serializable

/**
 * The card ad widget's params: the ad's image and its accessibility label, the route link a tap
 * opens (none, no tap) and the ad's analytics name and id.
 */
@Serializable
data class CardAdWidgetLayoutParameters(
    val imageName: String,
    val accessibilityLabel: String? = null,
    val onTapRouteLink: String? = null,
    val analytics: ItemNameIdAnalytics,
) : JsonEncodable<CardAdWidgetLayoutParameters> {
    override fun getSerializer() = serializer()
}
