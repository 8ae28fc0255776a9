package session

import kotlinx.coroutines.CoroutineScope

/** A step of the resume: the session's redirect applies the newest usable content when it is not applied yet. */
internal class ResumeStepLambda(
    private val manager: SessionManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = manager.redirect()
}
