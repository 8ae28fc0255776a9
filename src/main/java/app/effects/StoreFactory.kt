/*
 * Builds a store whose state lives in a MutableStateFlow and whose send function reduces actions
 * on the main dispatcher in the owner's coroutine scope. Each reduced action replaces the state
 * and launches its effect, whose actions are sent back one at a time, so effects can chain further
 * actions.
 */
package app.effects

import app.dispatchers.DispatcherProvider
import app.exceptions.DefaultExceptionHandler
import app.store.Reducer
import app.store.Store
import app.store.scope.StoreScopeProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

public fun <State, Action> createStore(
  initialState: State,
  reducer: Reducer<State, Action>,
  storeScopeProvider: StoreScopeProvider,
  dispatcherProvider: DispatcherProvider,
): Store<State, Action> {
  val exceptionHandler = DefaultExceptionHandler()
  val storeScope = storeScopeProvider.owner.coroutineScope
  val state = MutableStateFlow(initialState)

  // Reduces the sent actions on the store scope and feeds the actions of their effects back in.
  lateinit var send: (List<Action>) -> Unit
  // send is lateinit because this lambda calls itself for the actions its effects emit.
  send = { actions ->
    storeScope.launch(dispatcherProvider.main) {
      try {
        for (action in actions) {
          // Actions are reduced in list order, each against the state left by the previous one.
          val result = reducer.reduce(state.value, action)
          state.value = result.state
          result.effect.run().onEach { send(listOf(it)) }.launchIn(storeScope)
        }
      } catch (e: Throwable) {
        exceptionHandler.handleException(e)
      }
    }
  }

  try {
    emptyFlow<Action>().onEach { send(listOf(it)) }.launchIn(storeScope)
  } catch (e: Throwable) {
    runBlocking { exceptionHandler.handleException(e) }
  }

  return Store(state, send)
}
