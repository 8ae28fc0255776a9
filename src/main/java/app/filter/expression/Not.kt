/*
 * Negation node: evaluation inverts the child's result, and the flow form wraps the child's flow
 * in NotFlow so every emission is inverted.
 */
package app.filter.expression

import kotlinx.coroutines.flow.Flow
import java.util.LinkedHashMap

/**
 * Representation of a NOT operation/expression
 */
internal data class Not(val predicate: Predicate) : Predicate {
  override fun evaluate(conditions: LinkedHashMap<String, () -> Boolean>): Boolean =
    !predicate.evaluate(conditions)

  override fun checkFlow(conditions: LinkedHashMap<String, Flow<Boolean>>): Flow<Boolean> =
    NotFlow(predicate.checkFlow(conditions))
}
