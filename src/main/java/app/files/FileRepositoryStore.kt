package app.files

import editorial.files.EditorialFiles
import android.content.Context
import oe.FileLocator
import java.io.File

/**
 * [RepositoryFileBase] for [EditorialFiles] that persists to the file located by [FileLocator].
 */
class FileRepositoryStore internal constructor(
    private val context: Context,
    repository: EditorialFiles,
) : RepositoryFileBase(repository),
    FileLocator {

    /**
     * Evaluated once at construction, so every instance keeps the same default key.
     */
    override val storageKey: String = defaultStorageKey

    /**
     * The qualified calls go to the base class's persist and the interface's locate, not to
     * overrides in this class.
     */
    override suspend fun persist(file: File) {
        // The given file is ignored; the located one is persisted instead.
        super<RepositoryFileBase>.persist(super<FileLocator>.locate(context))
    }
}
