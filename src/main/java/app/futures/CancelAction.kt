package app.futures

/** Cancels [future] when invoked. */
class CancelAction(val future: da.b_2<*>) : (Throwable?) -> Unit {
    /**
     * The Throwable is ignored. Any completion, failed or not, cancels the future.
     */
    override fun invoke(t: Throwable?) {
        future.cancel(false)
    }
}
