package app.startup

import androidx.lifecycle.ProcessLifecycleOwner
import app.remotestate.RemoteStateWriter

/** The start work that needs the container: lets the remote state follow the process lifecycle. */
class StartupTask(private val remoteStateWriter: RemoteStateWriter) {

    /** Runs once, on the main thread, from Application.onCreate. */
    fun start() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(remoteStateWriter)
    }
}
