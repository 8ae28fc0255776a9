package app.modules2

import app.core.ConsoleLogger
import app.storage2.StorageManager
import parameters.ArgsHolder
import java.io.File
import scopes.BindingScope

class BadgesDirectoryLoader{
    private val dir = "thuzi/badges"
    /**
     * Returns the thuzi/badges path under the project's files storage; this only builds the path
     * and creates nothing.
     */
    suspend operator fun invoke(scope: BindingScope, projectId: String): String {
        return File(
            (ConsoleLogger.resolveTypeOrThrow(
                scope.resolve(StorageManager::class, Unit, ArgsHolder(*emptyArray<Any>()))
            ) as StorageManager)
                .getProjectFilesStorage(projectId),
            dir,
        ).path
    }
}
