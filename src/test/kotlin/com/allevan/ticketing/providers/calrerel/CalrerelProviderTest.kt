/*
 * These tests decode the Calrerel ticket provider from its JSON description, resolve it through
 * the app's ProviderFactory and run it against the calrerel stub. logIn writes an email and a
 * token into the shared calrerelStore, which the provider reads for its credentials. fetchTickets
 * calls the stub, while getTickets returns what the provider kept. Because a new provider is
 * resolved on each call, fetched tickets and logins are seen across instances only through the
 * shared store.
 */
package com.allevan.ticketing.providers.calrerel

import app.content3.UrlParamResolver
import com.allevan.ticketing.providers.ProviderInfo
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import provider.Provider
import provider.ProviderException
import provider.ProviderFactory
import stubs.StubServer

/** Ticketing.Provider.Calrerel through the started app's container, against stubs/calrerel. */
@RunWith(RobolectricTestRunner::class)
class CalrerelProviderTest {

    /**
     * This stub gets no log file; only responses matter here.
     */
    private val server = StubServer("stubs/calrerel/server.py")
    private val container = AppDependencies.instance()
    private val store get() = container.inject<UrlParamResolver>().projectStore.calrerelStore

    @After
    fun stop() = server.close()

    /** The provider as a DrareNo feature's params name it: {key, params: {apiUrl}}. */
    private fun provider(): Provider {
        // The JSON has the same shape a DrareNo feature uses for its provider: a key plus params
        // whose apiUrl points at the stub.
        val info = container.inject<Json>().decodeFromString(
            ProviderInfo.serializer(),
            """{"key":{"name":"Ticketing.Provider.Calrerel","version":1},"params":{"apiUrl":"http://127.0.0.1:${server.port}/api/"}}""",
        )
        return container.inject<ProviderFactory>().resolve(info)
    }

    private fun logIn(token: String) {
        store.email.set("fan@example.com")
        store.calrerelToken.set(token)
    }

    @Test
    fun ticketsAreFetchedAndStoredWithoutVoidedOnes() {
        logIn("member-token-7")
        val tickets = runBlocking { provider().fetchTickets() }

        // The stub's voided ticket is not in the result; only two remain, in this order.
        assertEquals(listOf("Weekend pass", "Day pass"), tickets.map { it.primaryTitle })
        assertEquals(listOf("QR-0001", "QR-0002"), tickets.map { it.qrCode })
        // A freshly resolved provider returns the same tickets, so they were stored; start dates
        // are compared as instants, so a change of zone in storage does not fail the check.
        assertEquals(tickets.map { it.startDate?.toInstant() }, provider().getTickets().map { it.startDate?.toInstant() })
    }

    @Test
    fun refusedCredentialsAreUnauthorizedAndKeepTheStoredTickets() {
        logIn("member-token-7")
        runBlocking { provider().fetchTickets() }
        // A token the stub does not accept, set after a successful fetch.
        store.calrerelToken.set("stale")

        val error = runCatching { runBlocking { provider().fetchTickets() } }.exceptionOrNull()
        assertTrue(error is ProviderException.Unauthorized)
        // The earlier two tickets survive the refused fetch.
        assertEquals(2, provider().getTickets().size)
    }

    @Test
    fun clearLogsOut() {
        logIn("member-token-7")
        runBlocking { provider().fetchTickets() }
        provider().clear()

        assertNull(store.calrerelToken.get())
        assertNull(store.email.get())
        assertTrue(provider().getTickets().isEmpty())
    }

    @Test
    fun anUnreachableServerIsAProviderError() {
        logIn("member-token-7")
        // Closing the stub first makes the fetch fail to connect.
        server.close()
        val error = runCatching { runBlocking { provider().fetchTickets() } }.exceptionOrNull()
        // A connection failure is a ProviderException but not the Unauthorized case, so callers
        // can tell it apart from bad credentials.
        assertTrue(error is ProviderException && error !is ProviderException.Unauthorized)
    }
}
