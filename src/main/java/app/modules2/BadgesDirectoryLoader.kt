/*
 * Computes, as a suspend function of a coroutine scope, the path of the thuzi/badges directory
 * inside the project files storage that a resolved StorageManager gives for projectId.
 */
package app.modules2

import resolution.Resolution
import app.storage2.StorageManager
import parameters.ArgsHolder
import java.io.File
import app.di.injection.Injector as BindingScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BadgesDirectoryLoader(
    private val scope: BindingScope,
    private val projectId: String?,
    // The completion a decompiled suspend lambda is built with; always null here and unused.
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String {
    private val dir = "thuzi/badges"
    override suspend fun invoke(coroutineScope: CoroutineScope): String {
        // StorageManager is resolved on every call, and the coroutine scope is unused; File only
        // joins the two paths and does not create the directory.
        return File(
            (Resolution.unwrap(
                scope.resolve(StorageManager::class, Unit, ArgsHolder(*emptyArray<Any>()))
            ) as StorageManager)
                .getProjectFilesStorage(projectId),
            dir,
        ).path
    }
}
