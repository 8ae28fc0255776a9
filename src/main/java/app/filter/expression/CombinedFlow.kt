/*
 * Merges boolean flows into one that, once every input has emitted, emits the AND or OR of their
 * latest values whenever any input changes.
 */
package app.filter.expression

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombinedFlow(val flows: Array<out Flow<Boolean>>, val logic: Logic) :
  Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    combine(*flows) { values ->
      when (logic.op) {
        Operator.AND -> values.all { it }
        Operator.OR -> values.any { it }
      }
    }.collect(collector)
  }
}
