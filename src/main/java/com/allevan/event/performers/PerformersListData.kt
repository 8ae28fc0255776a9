package com.allevan.event.performers

import app.serialization.JsonEncodable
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
    val redirectionHash: RedirectionHash?,
) : JsonEncodable<PerformersListLayoutData> {
    override fun getSerializer(): KSerializer<PerformersListLayoutData> = serializer()
}
