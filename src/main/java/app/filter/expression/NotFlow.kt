/*
 * Re-emits every value of the inner flow negated, collecting the inner flow anew each time.
 */
package app.filter.expression

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotFlow(val inner: Flow<Boolean>): Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    inner.collect {
      collector.emit(!it)
    }
  }
}
