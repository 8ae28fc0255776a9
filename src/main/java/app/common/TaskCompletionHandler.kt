package app.common

/**
 * Completion handler of a Play services task turned Deferred: runs callback once the task has
 * finished, whether it succeeded or failed. kind is the merged-lambda variant the decompiled
 * callers pass; 1 is the only one they use.
 */
class TaskCompletionHandler(
    private val callback: () -> Unit,
    private val kind: Int,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        callback()
    }
}
