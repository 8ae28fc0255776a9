package projects

import app.content.serializers.ContentRepository
import com.allevan.core.content.initialcontent.RunConfiguration

/**
 * The content project the app shows: the applied content's, unless that project is deprecated by
 * the run configuration (or there is none yet); then the run configuration's own project.
 */
class ProjectLookup(
    private val repository: ContentRepository,
    private val runContent: RunConfiguration.Content,
) {
    fun currentProject(): String =
        repository.latestContent?.project?.takeUnless { it in runContent.deprecatedProjects } ?: runContent.project
}
