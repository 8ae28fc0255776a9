/*
 * Declares local persistence of the badge list and loading of a badge's stored image.
 */
package app.badges

import android.graphics.drawable.Drawable
import com.allevan.thuzi.badges.data.Badge

interface LocalBadgeStore {
    fun getStoredBadges(): List<Badge>
    fun saveBadges(badges: List<Badge>)
    fun loadImage(badge: Badge): Drawable?
}
