/*
 * Tree node checked once through condition functions or continuously through flows, keyed by
 * identifier.
 */
package app.filter.expression

import kotlinx.coroutines.flow.Flow
import java.util.LinkedHashMap

interface Predicate {
  fun evaluate(conditions: LinkedHashMap<String, () -> Boolean>): Boolean
  fun checkFlow(conditions: LinkedHashMap<String, Flow<Boolean>>): Flow<Boolean>
}
