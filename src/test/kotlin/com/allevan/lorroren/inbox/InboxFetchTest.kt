/*
 * Checks the inbox view model against a stub HTTP server that is started from a script for each
 * test and closed afterwards. Fetching the locale path sets the load state to Success and stores
 * the items in the project store. groupByDay maps each day's start in the given zone to that day's
 * items, newest first. A fetch of an unknown path sets Error and leaves the stored items in place.
 */
package com.allevan.lorroren.inbox

import androidx.lifecycle.ViewModel
import app.content3.UrlParamResolver
import dependencies.AppDependencies
import dependencies.inject
import inbox.InboxStorage
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class InboxFetchTest {

    private val server = StubServer("stubs/inbox/server.py")

    @After
    fun stop() = server.close()

    private fun viewModel(): InboxViewModel =
        AppDependencies.instance().inject<ViewModel>(InboxViewModel::class.java) as InboxViewModel

    @Test
    fun fetchedItemsAreKeptOfflineAndGroupedByDay() {
        val model = viewModel()
        runBlocking { model.fetchNotifications("http://127.0.0.1:${server.port}/inbox/en-US") }

        assertEquals(InboxViewModel.LoadState.Success, model.state.value)
        // Keys are midnights in the given zone, so UTC here gives one key per UTC calendar day.
        val byDay = model.groupByDay(ZoneOffset.UTC)
        val june1 = ZonedDateTime.of(2024, 6, 1, 0, 0, 0, 0, ZoneOffset.UTC)
        // Newest first; 09:30+02:00 is 07:30 UTC on June 1st, 23:30Z stays on May 31st.
        assertEquals(listOf(june1, june1.minusDays(1)), byDay.keys.toList())
        assertEquals(listOf("2", "1"), byDay.getValue(june1).map { it.id })
        assertEquals(listOf("3"), byDay.getValue(june1.minusDays(1)).map { it.id })
    }

    @Test
    fun aDayDependsOnTheTimezone() {
        val model = viewModel()
        runBlocking { model.fetchNotifications("http://127.0.0.1:${server.port}/inbox/en-US") }
        // In Paris (UTC+2) the item of 23:30Z falls on June 1st with the others.
        assertEquals(1, model.groupByDay(ZoneId.of("Europe/Paris")).size)
    }

    @Test
    fun aFailedFetchIsAnErrorAndKeepsTheOfflineItems() {
        val model = viewModel()
        runBlocking { model.fetchNotifications("http://127.0.0.1:${server.port}/inbox/en-US") }
        runBlocking { model.fetchNotifications("http://127.0.0.1:${server.port}/elsewhere") }

        assertTrue(model.state.value is InboxViewModel.LoadState.Error)
        // A new InboxStorage over the same project store still sees the first fetch's three items,
        // so they live in that store and not in the view model.
        val project = AppDependencies.instance().inject<UrlParamResolver>().projectStore
        assertEquals(3, InboxStorage(project).offlineItems.get().size)
    }
}
