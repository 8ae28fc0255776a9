/*
 * Serializable parameters for the location detail screen. Only locationId and analytics must
 * appear in the JSON, because favoritesEditing defaults to null and displayableTags defaults to an
 * empty list.
 */
package com.allevan.maps.locationdetail

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.favorites.FavoritesEditing
import com.allevan.lorroren.tags.DisplayableTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

/**
 * Parameters of the screen displaying details about a place based on its ID.
 */
@Serializable
data class LocationDetailData(
    val locationId: String,
    val analytics: ScreenNameAnalytics,
    val favoritesEditing: FavoritesEditing? = null,
    val displayableTags: List<DisplayableTag> = emptyList()
) : JsonEncodable<LocationDetailData> {
    /**
     * Supplies the generated serializer so JsonEncodable can encode these parameters.
     */
    override fun getSerializer(): KSerializer<LocationDetailData> =
        Companion.serializer()
}
