package app.futures

import java.util.concurrent.ExecutionException

import xu.k_2

/**
 * Runnable which resumes [completer] with the result of [future], or cancels it if the future was cancelled.
 */
class FutureCallback<T>(
    val future: da.b_2<T>,
    val completer: k_2<T>
) : Runnable {
    override fun run() {
        if (future.isCancelled) {
            // A cancelled future is never read for a result.
            completer.p(null)
            return
        }
        try {
            completer.g(Result.success(a3.c_2.k(future)))
        } catch (e: ExecutionException) {
            // Unwraps the ExecutionException, so the completer fails with the task's own
            // exception.
            val cause = e.cause!!
            completer.g(Result.failure(cause))
        }
    }
}
