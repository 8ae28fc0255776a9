/*
 * Wraps the owner's dispatchRemoteState call as a suspend function object that can be invoked as
 * one step.
 */
package app.remotestate

import com.allevan.core.remotestate.ProjectRemoteStateDispatcher

internal class DispatchStep(private val owner: ProjectRemoteStateDispatcher) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.dispatchRemoteState()
    }
}
