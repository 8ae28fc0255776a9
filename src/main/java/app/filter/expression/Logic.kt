/*
 * Binary AND/OR node of the predicate tree: evaluation recurses into both children, and the flow
 * form joins the children's flows through CombinedFlow.
 */
package app.filter.expression

import kotlinx.coroutines.flow.Flow
import java.util.LinkedHashMap

/**
 * Implementation of [Predicate] for use with a logical operator (AND/OR)
 *
 * @see Not
 * @see Id
 */
internal data class Logic(
  val left: Predicate,
  val op: Operator,
  val right: Predicate
) : Predicate {
  override fun evaluate(conditions: LinkedHashMap<String, () -> Boolean>): Boolean =
    when (op) {
      // Kotlin short-circuits here, so right's condition functions run only when left is true.
      Operator.AND -> left.evaluate(conditions) && right.evaluate(conditions)
      Operator.OR -> left.evaluate(conditions) || right.evaluate(conditions)
    }

  override fun checkFlow(conditions: LinkedHashMap<String, Flow<Boolean>>): Flow<Boolean> {
    val flows = listOf(left, right).map { it.checkFlow(conditions) }
    return CombinedFlow(flows.toTypedArray(), this)
  }
}
