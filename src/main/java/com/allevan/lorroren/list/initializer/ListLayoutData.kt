package com.allevan.lorroren.list.initializer

import app.serialization.JsonEncodable
import com.allevan.lorroren.color.DefaultColors
import com.allevan.lorroren.empty.EmptyPage
import com.allevan.lorroren.favorites.FavoriteConfig
import com.allevan.lorroren.favorites.FavoritesEditing
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.interests.integration.IntegratedInterestsData
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.topbar.TopBarData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * What the generic list screen ([screens.ListLayout]) is built from: the content's [ListData] plus the list
 * provider's names ([ListLayoutInitializer]): [title] is the item id parameter of the tap route
 * (`locationId`), [subtitle] the `ListProvider` binding tag (`ListProvider.Locations`), [trackingName]
 * the favourites list (`MyLocations`, the `FavoritesFilter` tag).
 */
@Serializable
data class ListLayoutData(
    val statusBar: DefaultColors.StatusBar? = null,
    val topBarData: TopBarData? = null,
    val mode: ListMode,
    val collectionName: String,
    val title: String,
    val analytics: Analytics,
    val emptyPageData: EmptyPage? = null,
    val filteringInfo: FilteringInfo? = null,
    /** The widget collections shown among the rows, by row index. */
    val accessories: List<WidgetCollectionCellLayoutData>? = null,
    val favoritesEditing: FavoritesEditing? = null,
    val favoriteConfig: FavoriteConfig? = null,
    val integratedInterests: IntegratedInterestsData? = null,
    val subtitle: String,
    val trackingName: String,
    val redirectionHash: RedirectionHash,
) : JsonEncodable<ListLayoutData> {

    /** The list's analytics: the screen event and the favourites add/remove event names. */
    @Serializable
    data class Analytics(
        val screenName: String,
        val screenCategory: String,
        val addToFavoritesEventName: String,
        val removeFromFavoritesEventName: String,
    )

    override fun getSerializer(): KSerializer<ListLayoutData> = serializer()
}
