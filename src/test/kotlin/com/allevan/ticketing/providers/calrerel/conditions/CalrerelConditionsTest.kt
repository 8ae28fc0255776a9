/*
 * These tests check the two Calrerel conditions resolved from the app's container by ConditionInfo
 * key, which evaluate JSON params against calrerelStore. The LoggedIn condition compares
 * isLoggedIn with whether a token is stored; when it is unmet it also clears a pending email. The
 * Tickets condition matches stored tickets by exact date, by name or by an inclusive date range.
 * Each condition is checked both through matches and through the first value of toFlow.
 */
package com.allevan.ticketing.providers.calrerel.conditions

import app.conditions.ConditionException
import app.conditions2.JsonConditionEvaluator
import app.content3.UrlParamResolver
import com.allevan.core.conditions.ConditionInfo
import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.providers.calrerel.calrerelStore
import dependencies.AppDependencies
import dependencies.inject
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ticketing.Calrerel.LoggedIn and Ticketing.Calrerel.Tickets through the started app's container. */
@RunWith(RobolectricTestRunner::class)
class CalrerelConditionsTest {

    /**
     * A getter, so each read resolves the current project store.
     */
    private val store get() = AppDependencies.instance().inject<UrlParamResolver>().projectStore.calrerelStore

    private fun condition(name: String): JsonConditionEvaluator = AppDependencies.instance().inject(ConditionInfo.Key(name))

    private fun params(text: String) = Json.parseToJsonElement(text)

    /**
     * Builds a ticket named "QR-<day>" that starts at noon UTC on that day of June 2024.
     */
    private fun ticket(name: String, day: Int) =
        Ticket(name, null, "QR-$day", null, ZonedDateTime.of(2024, 6, day, 12, 0, 0, 0, ZoneOffset.UTC))

    @Test
    fun loggedInFollowsTheStoredToken() {
        val loggedIn = condition("Ticketing.Calrerel.LoggedIn")
        // With no token stored, isLoggedIn:true is unmet.
        assertFalse(loggedIn.matches(params("""{"isLoggedIn":true}""")))
        store.calrerelToken.set("member-token-7")
        assertTrue(loggedIn.matches(params("""{"isLoggedIn":true}""")))
        // The flow's first emission agrees with matches.
        runBlocking { assertTrue(loggedIn.toFlow(params("""{"isLoggedIn":true}""")).first()) }
    }

    @Test
    fun anUnmetLoggedInConditionResetsThePendingMagicLink() {
        store.email.set("fan@example.com")
        assertFalse(condition("Ticketing.Calrerel.LoggedIn").matches(params("""{"isLoggedIn":true}""")))
        // Evaluating an unmet LoggedIn condition clears the stored email, dropping the pending
        // magic link.
        assertNull(store.email.get())
    }

    @Test
    fun ticketsMatchByDateNameOrRange() {
        val tickets = condition("Ticketing.Calrerel.Tickets")
        store.tickets.set(listOf(ticket("Weekend pass", 1), ticket("Day pass", 3)))

        // The tickets start on June 1 and June 3, so the 3rd matches and the 2nd does not.
        assertTrue(tickets.matches(params("""{"date":"2024-06-03"}""")))
        assertFalse(tickets.matches(params("""{"date":"2024-06-02"}""")))
        // Name and date must both hold for the same ticket: Day pass starts on the 3rd, not the
        // 1st.
        assertTrue(tickets.matches(params("""{"name":"Day pass","date":"2024-06-03"}""")))
        assertFalse(tickets.matches(params("""{"name":"Day pass","date":"2024-06-01"}""")))
        // Both bounds are inclusive.
        assertTrue(tickets.matches(params("""{"between":{"date1":"2024-06-02","date2":"2024-06-03"}}""")))
        // The 4th to the 9th contains neither start day.
        assertFalse(tickets.matches(params("""{"between":{"date1":"2024-06-04","date2":"2024-06-09"}}""")))
        runBlocking { assertTrue(tickets.toFlow(params("""{"name":"Weekend pass"}""")).first()) }
    }

    @Test
    fun emptyOrContradictoryTicketParamsNeverMatch() {
        val tickets = condition("Ticketing.Calrerel.Tickets")
        store.tickets.set(listOf(ticket("Weekend pass", 1)))
        // Empty params match nothing, even though a ticket is stored.
        assertFalse(tickets.matches(params("""{}""")))
        // A date and a range together never match, even when the single ticket starts on the 1st
        // and falls in both.
        assertFalse(tickets.matches(params("""{"date":"2024-06-01","between":{"date1":"2024-06-01","date2":"2024-06-02"}}""")))
    }

    @Test
    fun storedTicketsKeepTheirStartInstant() {
        val ticket = ticket("Weekend pass", 1)
        store.tickets.set(listOf(ticket))
        // Storing and reading back keeps the same instant.
        assertEquals(ticket.startDate!!.toInstant(), store.tickets.get().single().startDate!!.toInstant())
    }

    @Test(expected = ConditionException::class)
    fun loggedInWithoutParamIsAnError() {
        // LoggedIn requires the isLoggedIn param; without it, evaluation throws.
        condition("Ticketing.Calrerel.LoggedIn").matches(params("""{}"""))
    }
}
