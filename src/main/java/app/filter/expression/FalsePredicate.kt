/*
 * Fallback predicate that rejects everything: evaluation returns false and the flow form emits a
 * single false, whatever conditions it receives.
 */
package app.filter.expression

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.util.LinkedHashMap

internal class FalsePredicate : Predicate {
  override fun evaluate(conditions: LinkedHashMap<String, () -> Boolean>): Boolean {
    return false
  }

  override fun checkFlow(conditions: LinkedHashMap<String, Flow<Boolean>>): Flow<Boolean> {
    return flowOf(false)
  }
}
