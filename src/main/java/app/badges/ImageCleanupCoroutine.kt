/*
 * Serves as the body of a flow that keeps the badge image directory in step with a badge list.
 * With force, it first deletes stored files that no badge URL refers to. It then downloads each
 * missing image and emits the same badge list after every download. Files and URLs are matched by
 * the text after the last slash.
 */
package app.badges

import dependencies.AppDependencies
import com.allevan.thuzi.badges.data.Badge
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ImageCleanupCoroutine(val force: Boolean, val service: ConcreteBadgesApiService, val badges: List<Badge>) : suspend (FlowCollector<List<Badge>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Badge>>) {
        val dir = service.imageDirectory
        if (force) {
            val files = File(dir).list()
            // Stored images that none of the badges refers to
            val obsolete: List<String> = if (files == null) {
                emptyList()
            } else {
                val names = badges.flatMap { it.imageUrls }.map { it.substringAfterLast("/") }
                files.filter { it !in names }
            }
            for (file in obsolete) {
                // Only thrown exceptions are logged, and the loop goes on. A delete that just
                // returns false passes silently.
                runCatching { File("$dir/$file").delete() }
                    .onFailure { AppDependencies.instance().logger.error("Badge's image deletion went wrong", it) }
            }
        }
        // The directory is listed again so the check sees what remains after deletion. For
        // example, a URL ending in /b.png is skipped if b.png exists.
        val existing = File(dir).list() ?: emptyArray<String>()

        val urls = badges.flatMap { it.imageUrls }

        val toDownload = urls.filter { url ->
            val fileName = url.substringAfterLast("/")
            fileName !in existing }

        for (url in toDownload) {
            withContext(service.backgroundContext, ImageDownloadCoroutine(service, url))
            // Emitting once per download lets collectors refresh as each image arrives. Nothing is
            // emitted when every image is already present.
            collector.emit(badges)
        }
    }
}
