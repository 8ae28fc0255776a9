package app.store

import com.allevan.lorroren.list.viewmodel.ListReducer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A screen's state and the actions sent to it: each action goes through [reducers] in their order, each reducing the
 * state the one before left; the follow-up actions they start are sent after it.
 */
class Store<S, A>(initialState: S, private val reducers: List<ListReducer<S, A>>) {

    private val mutableState = MutableStateFlow(initialState)

    val state: StateFlow<S> = mutableState.asStateFlow()

    fun send(action: A) {
        var state = mutableState.value
        val followUps = ArrayList<A>()
        reducers.forEach { reducer ->
            val next = reducer.reduce(state, action)
            state = next.state
            followUps += next.actions
        }
        mutableState.value = state
        followUps.forEach(::send)
    }
}
