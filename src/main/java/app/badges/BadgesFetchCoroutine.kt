/*
 * Fetches the current user's badges for a locale and turns each usable response entry into an
 * earned or unearned Badge. The user token comes from the project store and is combined with the
 * locale to build the request URL. Entries that lack either image are dropped before mapping.
 */
package app.badges

import com.allevan.thuzi.localstorage.thuziStore
import app.urls.buildBadgesUrl
import com.allevan.thuzi.badges.data.Badge
import java.time.Instant
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineScope

class BadgesFetchCoroutine(val service: ConcreteBadgesApiService, val locale: String) : suspend (CoroutineScope) -> List<Badge> {
    override suspend fun invoke(scope: CoroutineScope): List<Badge> {
        val config = service.config
        // If there is no token, the fetch stops with NoSuchElementException before any request is
        // sent, and the message names the store key.
        val userToken = config.projectStore.thuziStore.userToken.get()
            ?: throw NoSuchElementException("Couldn't find value associated with key \"${config.projectStore.thuziStore.userToken.key}\"")
        val request = buildBadgesUrl(locale, userToken)
        val badges = service.apiClient.fetchBadges(request)
            .badges
            .filter { !it.image.isNullOrBlank() && !it.unearnedImage.isNullOrBlank() }
            .map {
                val image = it.image
                val description = it.description
                val name = it.name
                val id = it.id

                if (it.earned) {
                    val earnedDate = it.earnedDate
                    // A present date is parsed as an ISO-8601 instant in epoch milliseconds, and
                    // an unparsable string throws, which fails the whole fetch. A missing date
                    // falls back to the current time.
                    val earnedAt = if (earnedDate != null) Instant.parse(earnedDate).toEpochMilli() else Instant.now().toEpochMilli()
                    Badge.EarnedBadge(id, name ?: "", description ?: "", image!!, earnedAt)
                } else {
                    // A missing name, hint or description becomes an empty string. An unearned
                    // badge still carries the earned image and description next to its own image.
                    Badge.UnearnedBadge(id, name ?: "", it.hint ?: "", it.unearnedImage!!, description ?: "", image!!)
                }
            }
        return badges
    }
}
