/*
 * Contract for locating file and cache directories, per-project folders and asset copies, and for
 * deleting files; every call suspends except setProjectTag.
 */
package app.storage2

import java.io.File

interface StorageManager {

    suspend fun getFilesDirectory(): File

    suspend fun deleteFile(file: File)

    suspend fun getAssetAsFile(assetPath: String): File

    suspend fun getProjectFilesStorage(folderPath: String?): File

    suspend fun getProjectCacheStorage(folderPath: String?): File

    fun setProjectTag(projectTag: String)

    companion object
}
