package app.content3

/**
 * A named group of entries within [parent]'s storage: each entry is kept under the parent's key
 * for "[name]/entry" ("@/deferredCommand/states").
 */
open class StorageGroup(val name: String, val parent: ProjectStorage) : ProjectStorage {
    override val localStorageContainer: LocalStorage = parent.localStorageContainer
    override val config: LocalStorageName = parent.config

    /** Copying is not supported, as for the installation's own storage. */
    override fun copy(): ProjectStorage? = null

    override fun keyOf(property: String): StorageKey = parent.keyOf("$name/$property")
}
