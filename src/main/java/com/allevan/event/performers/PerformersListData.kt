package com.allevan.event.performers

import app.screens.ListScreenInfo
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.favorites.FavoriteConfig
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.lists.Search
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import com.allevan.lorroren.favorites.FavoritesEditing
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The content parameters of `Event.PerformersList`. */
@Serializable
data class PerformersListData(
    val screenInfo: ScreenInfo,
    val header: Header = Header(),
    /** The route a performer tap opens, with the `performerId` parameter. */
    val detailRoute: String,
    /** Which performers are listed: every one (null) or a favourites list by its name (`MyPerformers`). */
    val performersSource: String? = null,
    val favoritesEditing: FavoritesEditing? = null,
) {
    @Serializable
    data class ScreenInfo(val name: String)

    @Serializable
    data class Header(val text: String? = null)
}

/** What the performers list screen is built from. */
@Serializable
data class PerformersListLayoutData(
    val screenInfo: PerformersListData.ScreenInfo,
    val header: PerformersListData.Header,
    val detailRoute: String,
    val performersSource: String?,
    val favoritesEditing: FavoritesEditing?,
    override val redirectionHash: RedirectionHash?,
) : ListScreenInfo<PerformersListLayoutData> {
    // The performers list has no filters, favourites toggle, search or widget collections; its title is the header's.
    override val title: String? get() = header.text
    override val favoriteConfig: FavoriteConfig? get() = null
    override val screenNameAnalytics: ScreenNameAnalytics get() = ScreenNameAnalytics(screenInfo.name)
    override val search: Search? get() = null
    override val filteringInfo: FilteringInfo? get() = null
    override val widgetCellLayouts: List<WidgetCollectionCellLayoutData> get() = emptyList()

    override fun getSerializer(): KSerializer<PerformersListLayoutData> = serializer()
}
