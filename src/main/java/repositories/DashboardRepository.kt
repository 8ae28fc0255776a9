package repositories

import com.allevan.core.content.norritia.ProjectParams

/**
 * The project switcher's source: makes the content of another project (its `project` and the
 * `otaApiUrl` it is served from, as the switcher's entries carry them) the one the app shows.
 */
interface DashboardRepository {
    /** Returns once the project's content is the active one; throws when switching fails. */
    suspend fun switchProject(project: ProjectParams)
}
