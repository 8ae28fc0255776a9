/*
 * Exercises DeferredCommandService as a Deferrer under Robolectric. One test drives connectivity
 * through the shadow ConnectivityManager and reads the service's stored set of states. The other
 * uses a refresh source that is always enabled and a command that defers a second state from
 * inside its own run. Both build the service by hand, with a Default-dispatcher scope and a
 * single-thread executor, so passes run off the test thread. That is why the tests poll or await
 * with a ten-second limit instead of calling a pass directly.
 */
package com.allevan.core.deferredcommand

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.content3.LocalStorage
import app.content3.MapStorage
import app.content3.StorageKey
import androidx.lifecycle.ProcessLifecycleOwner
import app.content3.UrlParamResolver
import deferredcommand.DeferredCommand
import deferredcommand.DeferredCommandService
import deferredcommand.Deferrer
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import refresh.RefreshSource
import dependencies.AppDependencies
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import parameters.ArgsHolder
import resolution.Resolution

@RunWith(RobolectricTestRunner::class)
class DeferredCommandTest {

    /**
     * Polls check every 20 ms by sleeping the calling thread and throws an AssertionError naming
     * what once the deadline has passed. This blocking only works because the service does its
     * work on its own threads.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        // If the wait starts at t = 1,000 ms, the last check that can pass runs just after t =
        // 11,000 ms.
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * Deferred while offline, a state stays stored in the installation's storage; back online, the
     * pass runs it: no command of the build handles "Thuzi.FanScan" (its command is Thuzi's), so the
     * pass drops it and stores the empty set.
     */
    @Test
    fun storedOfflineThenRunOnceOnline() = runBlocking {
        // The container supplies the logger and the bound RefreshSource, so this test's refresh
        // source follows the shadowed connectivity.
        val container = AppDependencies.instance()
        // Built as DeferredCommandAssembly's factory builds it: the Deferrer binding itself waits for
        // the content assembly's RunConfiguration and LocalStorage, not in the build yet.
        val storage: LocalStorage = MapStorage()
        // Offline from the start: the refresh source's first value is already "disabled".
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        // The command list is empty, so no state deferred to this service can find a command to
        // run. The map storage handed to UrlParamResolver is the one the test reads back under the
        // states key.
        val deferrer: Deferrer = DeferredCommandService(
            ArrayList(),
            UrlParamResolver("pax", storage),
            container.logger,
            Resolution.unwrap(container.resolve(RefreshSource::class, Unit, ArgsHolder())) as RefreshSource,
            ProcessLifecycleOwner.get(),
            CoroutineScope(Dispatchers.Default),
            Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
        )
        // The service has to have registered its network callback before the later onAvailable
        // calls. If the list were still empty, the forEach would reach no listener and the pass
        // would never start.
        waitFor("the network callback") { connectivity.networkCallbacks.isNotEmpty() }
        val network = ShadowNetwork.newInstance(1)
        // The payload bytes are never read by the test; only the state's id is looked for in
        // storage.
        val state = DeferredCommandState(DeferredCommandKey(), "{\"checkInUrl\":\"x\"}".toByteArray())
        deferrer.defer(state)
        // Key under which the service keeps the set of deferred states as text. The check right
        // after defer relies on defer having written this set before it returns.
        val key = StorageKey("@/deferredCommand/states")
        assertTrue(storage.get(key)!!.contains(state.id))

        // Both are changed: the active network info for code that reads the current state, and the
        // registered callbacks for listeners. toList gives the loop a snapshot even if a callback
        // changes the registered set.
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        connectivity.networkCallbacks.toList().forEach { it.onAvailable(network) }
        // "[]" is the stored empty set, written once the pass has dropped the state no command
        // handles.
        waitFor("the pass") { storage.get(key) == "[]" }
        assertEquals("[]", storage.get(key))
    }

    /** A state deferred while a pass runs its commands outlives that pass, and the next pass runs it. */
    @Test
    fun aStateDeferredDuringAPassRunsOnTheNextPass() = runBlocking {
        val later = DeferredCommandState(DeferredCommandKey())
        val laterRan = CompletableDeferred<Unit>()
        // lateinit because the command calls defer on the service it is passed to. The service is
        // assigned before the first defer, so no run can see it unset.
        lateinit var deferrer: Deferrer
        val command = object : DeferredCommand {
            override val key = DeferredCommandKey()
            override suspend fun run(state: DeferredCommandState): Collection<DeferredCommandState> {
                // The first run, on any state other than later, defers later while the pass is
                // still inside run. The run on later completes laterRan. If a state deferred
                // mid-pass were lost when the pass ends, laterRan would never complete.
                if (state == later) laterRan.complete(Unit) else deferrer.defer(later)
                return emptyList()
            }
        }
        // flowOf(true) makes the service online from the start, so deferring is enough to start a
        // pass. The fresh MapStorage is never read here.
        deferrer = DeferredCommandService(
            arrayListOf(command),
            UrlParamResolver("pax", MapStorage()),
            AppDependencies.instance().logger,
            object : RefreshSource { override fun enabled() = flowOf(true) },
            ProcessLifecycleOwner.get(),
            CoroutineScope(Dispatchers.Default),
            Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
        )
        deferrer.defer(DeferredCommandState(DeferredCommandKey()))
        // Fails with a TimeoutCancellationException if later has not run within 10,000 ms.
        withTimeout(10_000) { laterRan.await() }
    }
}
