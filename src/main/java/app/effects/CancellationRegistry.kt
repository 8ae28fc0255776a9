package app.effects

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/**
 * Jobs of running cancellable effects, keyed by cancellation id.
 */
public object CancellationRegistry {
  internal val mutex = Mutex()

  /**
   * Guarded by mutex; one cancellation id may hold several jobs.
   */
  internal val cancellables = mutableMapOf<Any, MutableSet<Job>>()
}
