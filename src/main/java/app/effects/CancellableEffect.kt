/*
 * Wraps a flow effect so that each collection, before its first element, records the collecting
 * Job in the shared CancellationRegistry under the given id. Several collections may share one id.
 */
package app.effects

import app.architecture.Effect
import app.architecture.FlowEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.withLock

public class CancellableEffect<Action>(
  private val effect: FlowEffect<Action>,
  private val id: Any,
) : Effect<Action> {

  // Registers the collecting job under its cancellation id so it can be cancelled later.
  override fun run(): Flow<Action> = effect.run().onStart {
    // The mutex serializes access to the registry's plain mutable map across coroutines; a context
    // without a Job records nothing.
    CancellationRegistry.mutex.withLock {
      currentCoroutineContext()[Job]?.let { job ->
        CancellationRegistry.cancellables.getOrPut(id) { mutableSetOf() }.add(job)
      }
    }
  }.cancellable()
}
