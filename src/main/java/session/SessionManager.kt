package session

import app.remotestate.registry.RemoteStateRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** What the pause and resume sequences run on: the session's log, its scope and its work while resumed. */
internal interface SessionManager : SessionManager2 {

    val tracker: RemoteStateRegistry

    val scope: CoroutineScope

    /**
     * Resumed: starts the session's work (the draft toggle listener and the look for newer content) and hands
     * back the look. Paused: stops the listener and hands back a look still running. Null: nothing to wait for.
     */
    suspend fun acquire(resumed: Boolean): Work?

    /** The session's work that a sequence waits for. */
    class Work(val job: Job)
}
