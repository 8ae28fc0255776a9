package repository

import app.content.serializers.ContentRepository
import app.ota.OTAManager
import capture.ContentCaptureSource
import com.allevan.core.content.manager.Content
import java.time.Duration

/**
 * Newer contents over the air for the project the app shows: the newest offered update is
 * downloaded and processed by the OTA manager, then the repository's newest processed content of
 * that project is the result.
 */
class OtaRepositoryImpl(
    private val contentRepository: ContentRepository,
    private val otaManager: OTAManager,
) : ContentCaptureSource {

    override suspend fun captureUpdate(isUserAction: Boolean, ttl: Duration): Content? {
        val project = contentRepository.latestContent?.project ?: return null
        val update = otaManager.otaContentToProcess(project, ttl).firstOrNull() ?: return null
        if (!otaManager.process(update, isUserAction, ttl)) return null
        return contentRepository.getContentsByName(project).firstOrNull { it.version == update.version }
    }
}
