package deferredcommand

import com.allevan.core.deferredcommand.DeferredCommandKey
import com.allevan.core.deferredcommand.DeferredCommandState

interface DeferredCommand {
    val key: DeferredCommandKey

    /**
     * The result replaces this state; return it again to retry, or nothing to finish.
     */
    suspend fun run(
        state: DeferredCommandState,
    ): Collection<DeferredCommandState>
}
