/*
 * Holds the two forms of the v1 activities list. ActivitiesListData is decoded from the content
 * parameters, where only identifier and analytics are required and every other field falls back to
 * null or false. ActivitiesListLayoutData is what the screen is built from: it adds a redirection
 * hash and takes the search as a Search rather than a SearchInfo. It also serves ListScreenInfo
 * through the overrides below. Both are serializable, so the layout data can be written back to
 * JSON through the serializer it hands out.
 */
package com.allevan.event.activity

import app.screens.ListScreenInfo
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.favorites.FavoriteConfig
import com.allevan.lorroren.favorites.FavoritesEditing
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.lists.Search
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The content parameters of `Event.ActivitiesList` v1. */
@Serializable
data class ActivitiesListData(
    val title: String? = null,
    val subtitle: String? = null,
    /** The route a card tap opens, with the `activityId` parameter (as the v2 list's `identifier`). */
    val identifier: String,
    val filteringInfo: FilteringInfo? = null,
    val search: SearchInfo? = null,
    val isEditable: Boolean = false,
    val collections: List<WidgetCollectionCellLayoutData>? = null,
    val favoritesEditing: FavoritesEditing? = null,
    val favoriteConfig: FavoriteConfig? = null,
    val analytics: ScreenNameAnalytics,
) {
    /** The search button's route (`query`); none, no button. */
    @Serializable
    data class SearchInfo(val query: String? = null)
}

/** What the activities list screen is built from. */
@Serializable
data class ActivitiesListLayoutData(
    override val title: String?,
    val subtitle: String?,
    val identifier: String,
    override val filteringInfo: FilteringInfo?,
    override val search: Search?,
    val isEditable: Boolean,
    val collections: List<WidgetCollectionCellLayoutData>?,
    val favoritesEditing: FavoritesEditing?,
    override val favoriteConfig: FavoriteConfig?,
    val analytics: ScreenNameAnalytics,
    override val redirectionHash: RedirectionHash,
) : ListScreenInfo<ActivitiesListLayoutData> {
    /**
     * Exposes the analytics field under the name the screen interface reads.
     */
    override val screenNameAnalytics: ScreenNameAnalytics get() = analytics
    /**
     * A missing collections list becomes an empty list, so readers of the widget cells never get
     * null.
     */
    override val widgetCellLayouts: List<WidgetCollectionCellLayoutData> get() = collections.orEmpty()

    override fun getSerializer(): KSerializer<ActivitiesListLayoutData> = serializer()
}
