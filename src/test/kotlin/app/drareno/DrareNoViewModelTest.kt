/*
 * Drives the ticket wallet's view model against a local stub server. Each test either fills or
 * leaves empty the calrerel store reached through the app's container. It then resolves a
 * DrareNoViewModel from provider info whose apiUrl points at the stub's port, calls getTickets,
 * and waits for the first state other than an empty success. One test goes on to log out and
 * checks that the store's token and tickets are wiped. The other expects the missing login to
 * surface as an Unauthorized error.
 */
package app.drareno

import app.content3.UrlParamResolver
import androidx.lifecycle.ViewModel
import com.allevan.ticketing.providers.ProviderInfo
import com.allevan.ticketing.providers.calrerel.calrerelStore
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parameters.ArgsHolder
import provider.ProviderException
import resolution.Resolution
import stubs.StubServer

/** The ticket wallet's view model (Ticketing.DrareNo's provider) through the started app's container, against stubs/calrerel. */
@RunWith(RobolectricTestRunner::class)
class DrareNoViewModelTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, closed again by
     * stop.
     */
    private val server = StubServer("stubs/calrerel/server.py")
    private val container = AppDependencies.instance()
    /**
     * A getter, so the store is looked up through the container on every use instead of being
     * captured once.
     */
    private val store get() = container.inject<UrlParamResolver>().projectStore.calrerelStore

    @After
    fun stop() = server.close()

    private fun viewModel(): DrareNoViewModel {
        // Decoded with the container's Json. The apiUrl ends in this server's port, so the
        // provider's requests reach the stub started above.
        val info = container.inject<Json>().decodeFromString(
            ProviderInfo.serializer(),
            """{"key":{"name":"Ticketing.Provider.Calrerel","version":1},"params":{"apiUrl":"http://127.0.0.1:${server.port}/"}}""",
        )
        // Resolution.unwrap yields the resolved object, which is then cast to the concrete model.
        return Resolution.unwrap(container.resolve(ViewModel::class, DrareNoViewModel::class.java, ArgsHolder(info))) as DrareNoViewModel
    }

    private fun DrareNoViewModel.next(): FetchResult = runBlocking {
        // FetchSuccess(null) is skipped as the not-yet-loaded state; the first other value is
        // returned, and withTimeout throws if none comes within 5 seconds.
        withTimeout(5_000) { state.first { it != FetchResult.FetchSuccess(null) } }
    }

    @Test
    fun walletShowsTheProvidersTicketsAndLogsOut() {
        store.email.set("fan@example.com")
        store.calrerelToken.set("member-token-7")
        val model = viewModel()
        model.getTickets()
        val result = model.next() as FetchResult.FetchSuccess
        assertEquals(listOf("QR-0001", "QR-0002"), result.tickets!!.map { it.qrCode })

        // join waits for the logout job to end, so the store checks below see its final effect.
        runBlocking { model.logout().join() }
        assertNull(store.calrerelToken.get())
        assertTrue(store.tickets.get().isEmpty())
    }

    @Test
    fun walletWithoutLoginShowsTheUnauthorizedError() {
        // No email or token is set before loading here, which is the case the Unauthorized
        // assertion depends on.
        val model = viewModel()
        model.getTickets()
        assertTrue((model.next() as FetchResult.FetchError).error is ProviderException.Unauthorized)
    }
}
