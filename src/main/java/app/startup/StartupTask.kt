package app.startup

import androidx.lifecycle.ProcessLifecycleOwner
import app.remotestate.RemoteStateWriter
import app.services.ServiceManager
import recipe.ContentLoader

/**
 * The start work that needs the container: lets the remote state follow the process lifecycle and
 * hands the content recipes to the content manager; the service manager, built with the task, then
 * switches the services as the content says.
 */
class StartupTask(
    private val remoteStateWriter: RemoteStateWriter,
    private val contentLoader: ContentLoader,
    private val serviceManager: ServiceManager,
) {

    /** Runs once, on the main thread, from Application.onCreate. */
    fun start() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(remoteStateWriter)
        contentLoader.loadRecipes()
    }
}
