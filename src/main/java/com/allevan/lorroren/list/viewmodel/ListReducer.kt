package com.allevan.lorroren.list.viewmodel

/** The state a list reducer leaves, and the follow-up actions it starts (none for the list's reducers). */
data class ListNext<S, A>(val state: S, val actions: List<A> = emptyList())

/** One step of a list's state on an event (the list's middlewares, such as its analytics). */
interface ListReducer<S, A> {
    fun reduce(state: S, action: A): ListNext<S, A>
}

/** The state unchanged, with no follow-up actions. */
fun <S, A> withNoActions(state: S): ListNext<S, A> = ListNext(state)
