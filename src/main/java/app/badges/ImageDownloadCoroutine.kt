/*
 * Downloads the given fileName through the API client and saves it into the service's image
 * directory, returning whatever saveImage returns.
 */
package app.badges

import app.files.saveImage
import java.io.File
import kotlinx.coroutines.CoroutineScope

class ImageDownloadCoroutine(val service: ConcreteBadgesApiService, val fileName: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val response = service.apiClient.downloadFile(fileName)
        return saveImage(response, fileName, File(service.imageDirectory))
    }
}
