package session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ResumeSequenceLambda(
    private val manager: SessionManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val managerScope = manager.scope
        // The resume step runs once before and once after the session is acquired.
        managerScope.launch(block = ResumeStepLambda(manager)).join()
        // Joining each launch keeps the steps strictly ordered; a null acquire result skips
        // waiting.
        manager.acquire(true)?.job?.join()
        managerScope.launch(block = ResumeStepLambda(manager)).join()
    }
}
