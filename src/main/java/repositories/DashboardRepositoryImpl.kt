package repositories

import app.content.serializers.ContentRepository
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.initialcontent.RunConfiguration
import com.allevan.core.content.manager.Content
import com.allevan.core.content.norritia.ProjectParams
import com.allevan.core.content.ota.OTAContent
import draftcontent.DraftContentManager
import java.io.IOException
import java.time.Duration
import kotlin.coroutines.cancellation.CancellationException
import otaservice.OtaService

/**
 * Switches the app to another project: the newest content the project's OTA server offers in the
 * run configuration's schema (drafts only while a draft passcode is set) is downloaded and processed
 * when it is newer than what the app holds of that project; then the newest usable content of the
 * project is applied, which makes it the applied content (and so the current project). Archives are
 * opened with the run configuration's secret, as OTA archives are.
 */
class DashboardRepositoryImpl(
    private val otaService: OtaService,
    private val repository: ContentRepository,
    private val draftContentManager: DraftContentManager,
    private val runContent: RunConfiguration.Content,
    private val ttl: Duration = Duration.ofSeconds(30),
) : DashboardRepository {

    override suspend fun switchProject(project: ProjectParams) {
        val held = repository.getContentsByName(project.project)
        val known = held.maxOfOrNull { it.version } ?: Int.MIN_VALUE
        try {
            val passcode = draftContentManager.passcode
            val offered = otaService.fetchContents(project.otaApiUrl, project.project, runContent.schema, passcode, ttl)
                .filter { it.project == project.project && it.schema == runContent.schema }
                .filter { it.type != OTAContent.Type.Draft || passcode != null }
                .maxByOrNull { it.version }
            if (offered != null && offered.version > known) {
                val archive = otaService.download(offered, ttl)
                repository.process(
                    Content(ContentArchive(archive, runContent.secret), offered.version, offered.schema, offered.project, offered.type),
                    true,
                )
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (failure: Throwable) {
            // Offline or a broken download: a content of the project the app already holds still serves.
            if (held.isEmpty()) throw failure
        }
        val content = repository.getContentsByName(project.project).maxByOrNull { it.version }
            ?: throw IOException("No content of project ${project.project} at ${project.otaApiUrl}")
        repository.apply(content, false)
    }
}
