/*
 * Suspending contract for over-the-air content. It fetches items, picks those to process for a
 * current version, and processes one item, each call taking a time-to-live.
 */
package app.ota

import com.allevan.core.content.ota.OTAContent
import java.time.Duration

interface OTAManager {
    suspend fun otaContentToProcess(currentVersion: String, ttl: Duration): List<OTAContent>

    suspend fun process(
        content: OTAContent,
        isUserAction: Boolean,
        ttl: Duration,
    ): Boolean

    suspend fun fetchOTAContents(
        ttl: Duration,
    ): List<OTAContent>
}
