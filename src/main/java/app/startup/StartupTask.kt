package app.startup

import androidx.lifecycle.ProcessLifecycleOwner
import app.remotestate.RemoteStateWriter
import recipe.ContentLoader

/**
 * The start work that needs the container: lets the remote state follow the process lifecycle and
 * hands the content recipes to the content manager.
 */
class StartupTask(private val remoteStateWriter: RemoteStateWriter, private val contentLoader: ContentLoader) {

    /** Runs once, on the main thread, from Application.onCreate. */
    fun start() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(remoteStateWriter)
        contentLoader.loadRecipes()
    }
}
