/*
 * Describes the activity detail screen in two steps. ActivityDetailData is decoded from content:
 * only id and analytics must be present, tags default to an empty list, and isFavorite may be
 * absent. ActivityDetailLayoutData holds the same fields, with isFavorite made non-null and a
 * redirection hash added.
 */
package com.allevan.event.activity

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.event.scheduleItem.data.MyScheduleEditingInfo
import com.allevan.lorroren.favorites.FavoritesEditing
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.tags.DisplayableTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The `Event.ActivityDetail` parameters: `{id, title?, scheduleEditingInfo?, favoritesEditing?, tags?, subtitle?,
 * isFavorite?, analytics{screenName}}`.
 */
@Serializable
data class ActivityDetailData(
    val id: Long,
    val title: String? = null,
    val scheduleEditingInfo: MyScheduleEditingInfo? = null,
    val favoritesEditing: FavoritesEditing? = null,
    val tags: List<DisplayableTag> = emptyList(),
    val subtitle: String? = null,
    val isFavorite: Boolean? = null,
    val analytics: ScreenNameAnalytics,
)

/** What ActivityDetailFragment shows: the detail parameters with their defaults applied and the redirection hash. */
@Serializable
data class ActivityDetailLayoutData(
    val id: Long,
    val title: String?,
    val scheduleEditingInfo: MyScheduleEditingInfo?,
    val favoritesEditing: FavoritesEditing?,
    val tags: List<DisplayableTag>,
    val subtitle: String?,
    val isFavorite: Boolean,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : JsonEncodable<ActivityDetailLayoutData> {
    /**
     * Returns the generated serializer, so this layout data can be written back to JSON.
     */
    override fun getSerializer(): KSerializer<ActivityDetailLayoutData> = serializer()
}
