package com.allevan.thuzi.badges.data

import kotlinx.serialization.Serializable

/**
 * A Thuzi badge, earned or not yet earned; stored as a JSON list (app.storage.BadgeSaver /
 * BadgeLoader) and built from the API response by app.badges.BadgesFetchCoroutine.
 */
@Serializable
sealed class Badge {
    abstract val id: String
    abstract val name: String
    abstract val description: String

    /** The image shown for the badge in its current state. */
    abstract val imageUrl: String

    /** Every image the badge can show; these are the files kept in the image directory. */
    abstract val imageUrls: List<String>

    @Serializable
    data class EarnedBadge(
        override val id: String,
        override val name: String,
        override val description: String,
        val image: String,
        val earnedAt: Long,
    ) : Badge() {
        override val imageUrl: String get() = image
        override val imageUrls: List<String> get() = listOf(image)
    }

    @Serializable
    data class UnearnedBadge(
        override val id: String,
        override val name: String,
        val hint: String,
        val unearnedImage: String,
        override val description: String,
        val image: String,
    ) : Badge() {
        override val imageUrl: String get() = unearnedImage
        // The earned image is kept too, so it is ready once the badge is earned.
        override val imageUrls: List<String> get() = listOf(unearnedImage, image)
    }
}
