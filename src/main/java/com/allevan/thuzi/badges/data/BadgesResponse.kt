package com.allevan.thuzi.badges.data

import kotlinx.serialization.Serializable

/** The badges API's answer: `{badges: [...]}`. */
@Serializable
data class BadgesResponse(val badges: List<Item> = emptyList()) {

    /** One badge as the API sends it; app.badges.BadgesFetchCoroutine maps it to a [Badge]. */
    @Serializable
    data class Item(
        val id: String,
        val name: String? = null,
        val description: String? = null,
        val hint: String? = null,
        val image: String? = null,
        val unearnedImage: String? = null,
        val earned: Boolean = false,
        val earnedDate: String? = null,
    )
}
