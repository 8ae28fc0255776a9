/*
 * Passes each retry request straight to the owning fragment's retry.
 */
package app.interests.ui

class InterestsRetryHandler(private val fragment: InterestsFragment) : () -> Unit {
    override fun invoke() {
        fragment.retry()
    }
}
