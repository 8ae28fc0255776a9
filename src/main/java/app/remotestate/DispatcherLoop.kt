package app.remotestate

import com.allevan.core.remotestate.ProjectRemoteStateDispatcher
import kotlinx.coroutines.channels.consume

/**
 * Consumes the dispatcher's channel and runs each queued step in order, one at a time.
 * The channel is cancelled once the loop ends or fails.
 */
internal class DispatcherLoop(private val owner: ProjectRemoteStateDispatcher) {
    suspend fun run(): Unit = owner.channel.consume {
        // Each step is awaited before the next is taken, so steps never overlap; a step that
        // throws ends the loop.
        for (step in this) step()
    }
}
