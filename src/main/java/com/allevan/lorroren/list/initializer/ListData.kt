package com.allevan.lorroren.list.initializer

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.empty.EmptyPage
import com.allevan.lorroren.favorites.FavoriteConfig
import com.allevan.lorroren.favorites.FavoritesEditing
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.interests.integration.IntegratedInterestsData
import com.allevan.lorroren.topbar.TopBarData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData

/**
 * The content parameters of a list feature (a [ListLayoutInitializer] of a list provider):
 * `{mode, identifier, analytics{screenName}, statusBarStyle?, topBar?, emptyPage?, filteringInfo?,
 * widgetCollections?, favoritesEditing?, favoriteConfig?, integratedInterests?}`.
 * [identifier] is the route link an item tap opens, with the provider's item id parameter
 * (the key is chosen after the other list features' `detailRoute` and is to be checked against real content).
 */
@Serializable
data class ListData(
    val mode: ListMode,
    val identifier: String,
    @SerialName("analytics") val screenNameAnalytics: ScreenNameAnalytics,
    val statusBarStyle: DefaultColors.StatusBar.Style? = null,
    @SerialName("topBar") val topBarData: TopBarData? = null,
    val emptyPage: EmptyPage? = null,
    val filteringInfo: FilteringInfo? = null,
    val widgetCollections: List<WidgetCollectionData>? = null,
    val favoritesEditing: FavoritesEditing? = null,
    val favoriteConfig: FavoriteConfig? = null,
    val integratedInterests: IntegratedInterestsData? = null,
) : JsonEncodable<ListData> {
    override fun getSerializer(): KSerializer<ListData> = serializer()
}
