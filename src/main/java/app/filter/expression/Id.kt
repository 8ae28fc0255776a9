/*
 * Leaf predicate that looks up its name in the conditions map, then calls the stored function or
 * returns the stored flow.
 */
package app.filter.expression

import kotlinx.coroutines.flow.Flow

internal data class Id(val id: String) : Predicate {
  override fun evaluate(conditions: LinkedHashMap<String, () -> Boolean>): Boolean {
    // An unknown name throws IllegalStateException through error.
    val responseSelector = conditions[id] ?: error("Couldn't find id $id in conditions map")
    return responseSelector()
  }

  override fun checkFlow(conditions: LinkedHashMap<String, Flow<Boolean>>): Flow<Boolean> =
    conditions[id] ?: error("Couldn't find id $id in conditions map")
}
