/*
 * Keeps a persisted set of deferred command states and replays them through the commands
 * registered for their keys. `defer` adds a state to storage and then swaps in a new random
 * refresh id, and each lifecycle start does the same swap. A collector launched in `init` combines
 * that id with the refresh source's enabled flag. On each distinct pair while enabled, it runs
 * every stored state that has a matching command on the dispatcher and writes back what the
 * commands return. States deferred while a replay is running are merged back in rather than
 * overwritten.
 */
package deferredcommand

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.allevan.core.deferredcommand.DeferredCommandState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.content3.UrlParamResolver
import app.remotestate.registry.RemoteStateRegistry
import refresh.RefreshSource
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

internal class DeferredCommandService(
    commands: ArrayList<DeferredCommand>,
    private val container: UrlParamResolver,
    private val logger: RemoteStateRegistry,
    refreshSource: RefreshSource,
    lifecycleOwner: LifecycleOwner,
    scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) : DefaultLifecycleObserver, Deferrer {
    /**
     * Commands are indexed by key; if two commands share a key, the later one in the list wins.
     */
    private val commands = commands.associateBy(DeferredCommand::key)

    /**
     * A fresh random UUID practically never equals the current value, so assigning one makes the
     * state flow emit and triggers a replay.
     */
    private val refreshId = MutableStateFlow(UUID.randomUUID())

    // A fresh storage namespace is opened on every access.
    private val deferredCommandStorage: DeferredCommandStorage
        get() = DeferredCommandStorage(container.storageReader)

    init {
        // Pending commands run again whenever the refresh id or the enabled flag changes while enabled.
        scope.launch {
            refreshId.combine(refreshSource.enabled()) { refreshId, enabled ->
                refreshId to enabled
            }.distinctUntilChanged().collect { (_, enabled) ->
                if (enabled) {
                    withContext(dispatcher) {
                        // Of the states read, only returned ones survive: a state with no matching command, or whose
                        // command throws, is left out of the new set.
                        val oldStates = deferredCommandStorage.states.get()
                        val newStates = buildSet {
                            oldStates.forEach { state ->
                                val command = this@DeferredCommandService.commands[state.key] ?: return@forEach
                                try {
                                    // A command may return zero, one or more follow-up states;
                                    // returning its input state keeps it pending for the next
                                    // replay.
                                    addAll(command.run(state))
                                } catch (e: CancellationException) {
                                    // Cancellation is rethrown so the replay stops with its
                                    // coroutine instead of being logged as a command failure.
                                    throw e
                                } catch (e: Exception) {
                                    logger.error("DeferredCommand ${state.key} threw an exception: ${e.message}.", e)
                                }
                            }
                        }

                        // Storage is re-read so states deferred during the run survive. Example:
                        // read {A,B}; A returns {C} and B returns nothing; meanwhile D was
                        // deferred, so storage holds {A,B,D}. The write is {C} + ({A,B,D} − {A,B})
                        // = {C,D}.
                        deferredCommandStorage.states.set(newStates + (deferredCommandStorage.states.get() - oldStates))
                    }
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override suspend fun defer(state: DeferredCommandState) {
        withContext(dispatcher) {
            deferredCommandStorage.states.set(
                buildSet {
                    addAll(deferredCommandStorage.states.get())
                    add(state)
                },
            )
        }

        // The id changes only after the write completes, so the replay it triggers reads the new
        // state.
        refreshId.value = UUID.randomUUID()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // Each start of the lifecycle owner triggers a replay, provided the refresh source is
        // enabled.
        refreshId.value = UUID.randomUUID()
    }
}
