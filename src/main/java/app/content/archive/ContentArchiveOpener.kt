package app.content.archive

import app.storage2.StorageManager
import app.zip.ZipEncryptedExtractor
import com.allevan.core.content.archive.ArchiveOpenerException
import com.allevan.core.content.archive.ContentArchive
import com.allevan.core.content.archive.VersionConfiguration
import java.io.File
import kotlinx.serialization.json.Json

/**
 * Opens a content archive for a project: the archive is moved into the project's files, unpacked
 * with its secret next to it, and its `version.json` must carry the expected version and schema.
 * Each failure is the matching [ArchiveOpenerException].
 */
class ContentArchiveOpener(
    private val storage: StorageManager,
    private val extractor: ZipEncryptedExtractor,
    private val json: Json,
) {
    /** Returns the directory the archive was unpacked into. */
    suspend fun open(archive: ContentArchive, project: String, expected: VersionConfiguration): File {
        val projectFiles = storage.getProjectFilesStorage(project)
        val moved = File(projectFiles, archive.file.name)
        if (archive.file.absoluteFile != moved.absoluteFile) {
            try {
                archive.file.copyTo(moved, overwrite = true)
                archive.file.delete()
            } catch (throwable: Throwable) {
                throw ArchiveOpenerException.ArchiveMoveException(archive, throwable)
            }
        }
        val directory = File(projectFiles, "content-${moved.name}")
        try {
            directory.deleteRecursively()
            extractor.unZipEncryptedFile(moved, directory, archive.secret)
        } catch (throwable: Throwable) {
            throw ArchiveOpenerException.ArchiveOpenException(archive, throwable)
        }
        val actual = try {
            json.decodeFromString(VersionConfiguration.serializer(), File(directory, "version.json").readText())
        } catch (throwable: Throwable) {
            throw ArchiveOpenerException.MalformedArchiveException(archive, throwable)
        }
        if (actual.schema != expected.schema) throw ArchiveOpenerException.WrongSchemaException(actual.schema, expected.schema, archive)
        if (actual.version != expected.version) throw ArchiveOpenerException.WrongVersionException(actual.version, expected.version, archive)
        return directory
    }
}
