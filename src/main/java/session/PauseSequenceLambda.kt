/*
 * Logs the start, acquires the session with false and waits for its job, if there is one, before
 * logging completion.
 */
package session

import kotlinx.coroutines.CoroutineScope

internal class PauseSequenceLambda(
    private val manager: SessionManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val tracker = manager.tracker
        tracker.info("starting pause")
        manager.acquire(false)?.job?.join()
        tracker.info("pause done")
    }
}
