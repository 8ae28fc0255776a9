package app.files

import editorial.files.EditorialFiles
import android.content.Context
import app.content.ContextRecipe as FileLocator
import app.files.EditorialPageSource as RepositoryFileBase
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
    override val fileName: String = name

    /**
     * The qualified calls go to the base class's persist and the interface's locate, not to
     * overrides in this class.
     */
    override suspend fun loadFromFile(file: File) {
        // The given file is ignored; the located one is persisted instead.
        super<RepositoryFileBase>.loadFromFile(super<FileLocator>.localFile(context))
    }
}
