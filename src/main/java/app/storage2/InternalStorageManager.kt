/*
 * Maps storage requests onto the Android context: the app files directory, per-project folders
 * under files and cache, and cache copies of bundled assets. Project folders are named by
 * folderPath or, when it is null, by projectTag, which setProjectTag changes for all later calls.
 */
package app.storage2

import android.content.Context
import app.remotestate.registry.RemoteStateRegistry
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking

internal class InternalStorageManager(
    private val application: Context,
    private val logger: RemoteStateRegistry,
) : StorageManager {
    /**
     * Folder name used when folderPath is null; only calls made after setProjectTag see a new
     * value.
     */
    private var projectTag = "defaultProjectTag"

    override suspend fun getFilesDirectory(): File {
        return application.filesDir
    }

    override suspend fun deleteFile(file: File): Unit = runBlocking {
        file.deleteRecursively()
    }

    override suspend fun getAssetAsFile(assetPath: String): File {
        // The asset path is mirrored under cacheDir, so "fonts/a.ttf" lands at
        // cacheDir/fonts/a.ttf and any earlier copy is overwritten.
        val targetFile = File(application.cacheDir, assetPath)
        targetFile.parentFile?.mkdirs()
        try {
            application.assets.open(assetPath).use { inputStream ->
                val buffer = inputStream.readBytes()
                FileOutputStream(targetFile).use { outputStream ->
                    outputStream.write(buffer)
                }
            }
        } catch (throwable: Throwable) {
            // Failures are logged, any partial copy is removed and the error is rethrown.
            targetFile.delete()
            logger.error("Couldn't open the asset: $throwable", throwable)
            throw throwable
        }
        return targetFile
    }

    override suspend fun getProjectFilesStorage(folderPath: String?): File {
        val filesFolder = getFilesDirectory()
        val projectFolder = File(filesFolder, folderPath ?: projectTag)
        // mkdir creates only the last level and its result is ignored, so an existing folder is
        // reused as is.
        projectFolder.mkdir()
        return projectFolder
    }

    override fun setProjectTag(projectTag: String) {
        this.projectTag = projectTag
    }

    override suspend fun getProjectCacheStorage(folderPath: String?): File {
        val cacheFolder = application.cacheDir
        val projectFolder = File(cacheFolder, folderPath ?: projectTag)
        projectFolder.mkdir()
        return projectFolder
    }
}
