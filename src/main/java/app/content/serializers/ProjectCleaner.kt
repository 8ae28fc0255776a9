package app.content.serializers

/**
 * Names in the set are kept; other project data is removed.
 */
interface ProjectCleaner {
    /**
     * Removes every data that is not related to the provided names.
     */
    suspend fun cleanProjectsData(names: Set<String>)
}
