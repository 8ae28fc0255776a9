/*
 * Removes stored project directories whose names fit a name-dash-four-digits pattern, unless the
 * directory name is in the kept set.
 */
package app.content.serializers

import app.storage2.StorageManager

class ConcreteProjectCleaner(
    private val rootDirectoryProvider: StorageManager
) : ProjectCleaner {

    override suspend fun cleanProjectsData(names: Set<String>) {
        // A null listing deletes nothing.
        rootDirectoryProvider.getFilesDirectory().listFiles(
            DirectoryNameFilter(Regex("[a-zA-Z0-9]*-[0-9]{4}"))
        )?.filter { it.name !in names }?.forEach { rootDirectoryProvider.deleteFile(it) }
    }
}
