/*
 * Serializable layout of a widget collection screen: an optional header, the widget list, optional
 * status bar style and top bar, analytics, and a redirection hash.
 */
package com.allevan.lorroren.widgets

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.topbar.TopBarData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

/**
 * The nullable fields have no defaults here, unlike in WidgetCollectionData, so every constructor
 * call must pass each of them.
 */
@Serializable
data class WidgetCollectionLayoutData(
    val header: WidgetCollectionConfiguration.Instance.HeaderInfo?,
    val widgets: List<WidgetCollectionConfiguration.Instance.WidgetInfo>,
    val statusBarColor: DefaultColors.StatusBar.Style?,
    val topBar: TopBarData?,

    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : JsonEncodable<WidgetCollectionLayoutData> {
    /**
     * Gives JsonEncodable the generated serializer for this layout.
     */
    override fun getSerializer(): KSerializer<WidgetCollectionLayoutData> = Companion.serializer()
}
