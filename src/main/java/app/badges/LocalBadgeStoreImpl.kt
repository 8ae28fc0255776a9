/*
 * Keeps the badge list in the project store and reads badge images from the image directory. Image
 * files are named by the last segment of the image URL, the same name the download code checks
 * for.
 */
package app.badges

import android.graphics.drawable.Drawable
import app.content3.UrlParamResolver
import com.allevan.thuzi.localstorage.thuziStore
import com.allevan.thuzi.badges.data.Badge

class LocalBadgeStoreImpl(val config: UrlParamResolver, val imageDirectory: String) : LocalBadgeStore {
    override fun getStoredBadges(): List<Badge> {
        return config.projectStore.thuziStore.badges.get()
    }

    override fun saveBadges(badges: List<Badge>) {
        config.projectStore.thuziStore.badges.set(badges)
    }

    override fun loadImage(badge: Badge): Drawable? {
        // Any exception while building the path or decoding the image yields null.
        // Drawable.createFromPath also returns null for a missing or unreadable file.
        return runCatching {
            val url = badge.imageUrl
            Drawable.createFromPath("${imageDirectory}/${url.substringAfterLast("/")}")
        }.getOrNull()
    }
}
