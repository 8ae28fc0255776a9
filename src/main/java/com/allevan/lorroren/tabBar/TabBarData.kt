package com.allevan.lorroren.tabBar

import app.conditions.ConditionalItem
import com.allevan.core.conditions.ConditionSet
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The parameters of the tab bar feature (LorroRen.TabBar): the tab selected first, whether the tab
 * bar tracks metadata, and its items.
 */
@Serializable
data class TabBarData(
    val defaultTabIndex: Int = 0,
    val trackMetadata: Boolean? = null,
    val items: List<Item>,
) {
    /** A tab: its localized title key, its icon, its analytics name, when it shows and what it shows. */
    @Serializable
    data class Item(
        val title: String,
        val icon: String,
        val analytics: Analytics,
        override val conditionSet: ConditionSet? = null,
        val display: Display,
    ) : ConditionalItem {
        @Serializable
        data class Analytics(val name: String)
    }

    /** A tab either embeds a feature or, when tapped, follows a route. */
    @Serializable
    sealed class Display {
        // The serial names are not told by the code; the class names in lower case are used.
        @Serializable
        @SerialName("embedded")
        data class Embedded(val feature: FeatureInfo) : Display()

        @Serializable
        @SerialName("routing")
        data class Routing(val route: Route) : Display()
    }
}
