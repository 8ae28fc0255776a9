/*
 * Declares fetching badges for a locale and a flow that downloads their images, emitting the badge
 * list while it works.
 */
package app.badges

import com.allevan.thuzi.badges.data.Badge
import kotlinx.coroutines.flow.Flow

interface BadgesService {
    suspend fun getBadges(locale: String): List<Badge>
    suspend fun downloadImagesIfNeeded(badges: List<Badge>, force: Boolean): Flow<List<Badge>>
}
