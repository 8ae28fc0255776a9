/*
 * Entry point, observable by a lifecycle, for queueing a deferred command state for later
 * execution.
 */
package deferredcommand

import androidx.lifecycle.LifecycleObserver
import com.allevan.core.deferredcommand.DeferredCommandState

interface Deferrer : LifecycleObserver {
    suspend fun defer(state: DeferredCommandState)
}
