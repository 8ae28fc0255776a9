/*
 * Wraps ImageCleanupCoroutine as the body of a cold flow. No file is deleted or downloaded until
 * the flow is collected, and every collection repeats the work.
 */
package app.badges

import com.allevan.thuzi.badges.data.Badge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ImagesDownloadCoroutine(val force: Boolean, val service: ConcreteBadgesApiService, val badges: List<Badge>) : suspend (CoroutineScope) -> Flow<List<Badge>> {
    override suspend fun invoke(scope: CoroutineScope): Flow<List<Badge>> {
        val cleanup = ImageCleanupCoroutine(force, service, badges)
        return flow(cleanup)
    }
}
