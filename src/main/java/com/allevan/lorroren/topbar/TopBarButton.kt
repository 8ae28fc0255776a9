package com.allevan.lorroren.topbar

import com.allevan.lorroren.navigation.route.Route
import kotlinx.serialization.Serializable

/**
 * A button of a content screen's top bar: its icon (an image name) or else its title (a text key),
 * its accessibility label (a text key), the route a tap follows, and the item name its tap is
 * tracked with (top_bar/button_tap). The code tells no field names; they follow the content's other
 * tappable items (image widgets, ads: icon/image, accessibilityLabel, onTap, analytics.itemName).
 */
@Serializable
data class TopBarButton(
    val icon: String? = null,
    val title: String? = null,
    val accessibilityLabel: String? = null,
    val onTap: Route,
    val analytics: Analytics? = null,
) {
    @Serializable
    data class Analytics(val itemName: String? = null)
}
