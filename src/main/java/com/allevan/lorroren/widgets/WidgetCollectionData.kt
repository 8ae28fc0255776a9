/*
 * Serializable screen description that pairs a required name and analytics with an optional status
 * bar style and top bar, both defaulting to null.
 */
package com.allevan.lorroren.widgets

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.topbar.TopBarData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class WidgetCollectionData(
    val name: String,
    val statusBarColor: DefaultColors.StatusBar.Style? = null,
    val topBar: TopBarData? = null,
    val analytics: ScreenNameAnalytics,
) : JsonEncodable<WidgetCollectionData> {
    /**
     * Returns the plugin-generated serializer, through which the JsonEncodable contract encodes
     * this type.
     */
    override fun getSerializer(): KSerializer<WidgetCollectionData> = Companion.serializer()
}
