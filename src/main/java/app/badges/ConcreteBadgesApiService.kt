/*
 * Runs the badge fetch and prepares the image download flow on the injected background context. It
 * shares its ApiClient, configuration and image directory with the coroutine classes that do the
 * work.
 */
package app.badges

import app.api.ApiClient
import app.content3.UrlParamResolver
import com.allevan.thuzi.badges.data.Badge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ConcreteBadgesApiService(
    val apiClient: ApiClient,
    val config: UrlParamResolver,
    imageDirectory: String,
    backgroundContext: CoroutineContext
    ) : BadgesService {
    val imageDirectory: String = imageDirectory
    override suspend fun getBadges(locale: String): List<Badge> = withContext(backgroundContext, BadgesFetchCoroutine(this, locale))
    val backgroundContext: CoroutineContext = backgroundContext
    /**
     * Only building the flow runs on backgroundContext here. Deletion and downloads happen when
     * the flow is collected, and each download switches back to this context itself.
     */
    override suspend fun downloadImagesIfNeeded(badges: List<Badge>, force: Boolean): Flow<List<Badge>> = withContext(this.backgroundContext, ImagesDownloadCoroutine(force, this, badges))
}
