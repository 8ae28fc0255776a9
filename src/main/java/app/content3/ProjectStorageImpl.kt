package app.content3

/**
 * The storage of one project: its keys are put under the project's name.
 */
class ProjectStorageImpl(
    private val project: String,
    override val localStorageContainer: LocalStorage,
) : ProjectStorage {
    override val config: LocalStorageName = LocalStorageName(project)

    override fun copy(): ProjectStorage = ProjectStorageImpl(project, localStorageContainer)
}
