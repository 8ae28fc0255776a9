package com.allevan.maps.locationlist

import app.screens.ListScreenInfo
import app.serialization.JsonEncodable
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.favorites.FavoriteConfig
import com.allevan.lorroren.favorites.FavoritesEditing
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.lists.Search
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The content parameters of `Maps.LocationsList` version 1. */
@Serializable
internal data class LocationListData(
    /** The screen's name (`id`), for analytics and the redirection. */
    val screenName: ScreenName,
    /** The MyLocations favourites: toggle buttons, favourites only, their filters and empty page. */
    val config: FavoriteConfig? = null,
    val favoritesEditing: FavoritesEditing? = null,
    val filteringInfo: FilteringInfo? = null,
    /** The search button's route (`text`); no button without it. */
    val search: SearchData? = null,
    val title: String? = null,
    val subtitle: String? = null,
    /** Widget collections placed among the rows at their index. */
    val collection: List<WidgetCollectionData>? = null,
    val getsUpButton: Boolean = false,
) {
    @Serializable
    data class ScreenName(val id: String)

    @Serializable
    data class SearchData(val text: String? = null)
}

/** What the location list screen is built from. */
@Serializable
data class LocationListLayoutData(
    val screenNameData: String,
    val config: FavoriteConfig?,
    val favoritesEditing: FavoritesEditing?,
    override val filteringInfo: FilteringInfo?,
    override val search: Search?,
    override val redirectionHash: RedirectionHash?,
    override val title: String?,
    val subtitle: String?,
    val collection: List<WidgetCollectionCellLayoutData>?,
    val getsUpButton: Boolean,
) : ListScreenInfo<LocationListLayoutData> {
    override val favoriteConfig: FavoriteConfig? get() = config
    override val screenNameAnalytics: ScreenNameAnalytics get() = ScreenNameAnalytics(screenNameData)
    override val widgetCellLayouts: List<WidgetCollectionCellLayoutData> get() = collection.orEmpty()

    override fun getSerializer(): KSerializer<LocationListLayoutData> = serializer()
}
