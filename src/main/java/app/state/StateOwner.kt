package app.state

import kotlinx.coroutines.flow.StateFlow

/** Owns a piece of state: its current value and its changes, as a [StateFlow]. */
open class StateOwner<T>(val state: StateFlow<T>)
