package com.allevan.maps.locationdetail

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.favorites.FavoritesEditing
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.tags.DisplayableTag
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

/**
 * What the location detail screen shows: the place by its id, its analytics, the screen's
 * redirection, the favourite buttons and the tags it may display.
 */
@Serializable
data class LocationDetailLayoutData(
    val locationId: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
    val favoritesEditing: FavoritesEditing? = null,
    val displayableTags: List<DisplayableTag> = emptyList(),
) : JsonEncodable<LocationDetailLayoutData> {
    override fun getSerializer() = serializer()
}
