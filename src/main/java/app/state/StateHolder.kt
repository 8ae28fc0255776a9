/*
 * Holds a mutable copy of the initial state; setValue stores the value under its key, then
 * forwards it to the primary and secondary observers for that key, if any are registered.
 */
package app.state

import av.x0_2

class StateHolder(
  initialState: Map<String, Any?>,
) {
  val state = initialState.toMutableMap()
  val derived = mutableMapOf<String, Any?>()
  val primaryObservers = mutableMapOf<String, x0_2<Any?>>()
  val secondaryObservers = mutableMapOf<String, x0_2<Any?>>()
  val stateAccessor = WidgetCollectionCell(this)

  fun setValue(
    value: Any?,
    key: String,
  ) {
    state[key] = value
    primaryObservers[key]?.setValue(value)
    secondaryObservers[key]?.setValue(value)
  }
}
