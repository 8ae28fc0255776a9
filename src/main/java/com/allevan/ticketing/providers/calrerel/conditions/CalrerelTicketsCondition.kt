/*
 * Decides whether the Calrerel ticket store holds at least one ticket that matches a
 * JSON-configured filter on start day, primary title or a start-day range. parse turns the raw
 * JSON into a parameter object using the Json instance taken from the app container.
 * evaluateParsed checks the store's current ticket list once, while flowParsed maps every emission
 * of the store's ticket flow to a new result. Both paths share hasMatchingTicket, so any change to
 * the matching applies to both.
 */
package com.allevan.ticketing.providers.calrerel.conditions

import com.allevan.core.conditions.ConditionInfo
import com.allevan.ticketing.models.Ticket
import app.conditions2.Condition as JsonCondition
import com.allevan.ticketing.providers.calrerel.calrerelStore
import dependencies.AppDependencies
import container.Container
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import parameters.ArgsHolder
import kq.LazyInstance as Provider
import resolution.Resolution.unwrap as resolvedValue
import app.serialization.JsonEncodable
import app.content3.UrlParamResolver as CalrerelClient
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class CalrerelTicketsCondition(
    private val clientProvider : Provider<CalrerelClient>,
) : JsonCondition<CalrerelTicketsCondition.CalrerelTicketsConditionParameter>(0) {

    companion object {
        val key = ConditionInfo.Key("Ticketing.Calrerel.Tickets")
    }

    /**
     * Dates in the parameter must use this day-only form; a value that fails to parse becomes null
     * through runCatching in hasMatchingTicket.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    override fun evaluateParsed(parameter: CalrerelTicketsConditionParameter): Boolean {
        // This is a snapshot read, so the result reflects the tickets at call time and not later
        // updates.
        val store = clientProvider.get().projectStore.calrerelStore
        val tickets = store.tickets.get()
        return hasMatchingTicket(tickets, parameter)
    }

    override fun flowParsed(parameter: CalrerelTicketsConditionParameter): Flow<Boolean> {
        val store = clientProvider.get().projectStore.calrerelStore
        // Each new ticket list reruns the full match, so the flow emits one result per store
        // emission, even when it equals the previous result.
        return store.tickets.flow.map {
            hasMatchingTicket(it, parameter)
        }
    }

    override fun parse(conditionParameters: JsonElement): CalrerelTicketsConditionParameter {
        val container = AppDependencies.instance() as Container
        // The Json instance is resolved from the container on every parse call rather than kept in
        // a field.
        val json = resolvedValue(container.resolve(Json::class, Unit, ArgsHolder(*emptyArray<Any?>()))) as Json
        return try {
            json.decodeFromJsonElement(CalrerelTicketsConditionParameter.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as Container).logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
            // The exception is rethrown after logging, so callers still see the decoding failure.
            throw e
        }
    }

    /**
     * The filters combine with AND: a ticket matches only if it passes every filter that is set.
     * The method returns true as soon as any ticket passes, and false for an empty list.
     */
    internal fun hasMatchingTicket(
        tickets: List<Ticket>,
        parameter: CalrerelTicketsConditionParameter,
    ): Boolean {
        val betweenDate = parameter.between
        val dateString = parameter.date
        val name = parameter.name

        // With no filter set, nothing matches rather than everything.
        if (dateString == null && name == null && betweenDate == null) {
            return false
        }

        // date and between exclude each other; giving both yields false whatever the tickets are.
        if (dateString != null && betweenDate != null) {
            return false
        }

        val date = dateString?.let { dateString ->
            runCatching { LocalDate.parse(dateString, dateFormatter) }.getOrNull()
        }

        return tickets.any { ticket ->
            // If date is defined, the ticket's start date has to match it.
            val startDate = ticket.startDate?.toLocalDate()
            // The comparison is by calendar day only, because toLocalDate drops the time part. A
            // ticket without a start date fails whenever date is set.
            if (
                date != null &&
                (startDate == null || !startDate.isEqual(date))
            ) {
                return@any false
            }

            // If name is defined, tickets has to match it.
            if (name != null && name != ticket.primaryTitle) {
                return@any false
            }

            // if between is defined, check that date is in the range
            if (betweenDate != null) {
                // The range bounds are parsed again for each ticket. If either bound fails to
                // parse, no ticket can match.
                val startDateBetween = betweenDate.date1?.let { dateString ->
                    runCatching { LocalDate.parse(dateString, dateFormatter) }.getOrNull()
                }
                val endDateBetween = betweenDate.date2?.let { dateString ->
                    runCatching { LocalDate.parse(dateString, dateFormatter) }.getOrNull()
                }

                // Both bounds are inclusive, so a start day equal to date1 or to date2 passes. If
                // date1 is after date2, no day passes both checks and the range matches nothing.
                if (
                    startDateBetween == null ||
                    endDateBetween == null ||
                    startDate == null ||
                    startDate.isBefore(startDateBetween) ||
                    startDate.isAfter(endDateBetween)
                ) {
                    return@any false
                }
            }

            return@any true
        }
    }

    /**
     * All three fields default to null, so an empty JSON object decodes and then matches nothing.
     */
    @Serializable
    data class CalrerelTicketsConditionParameter(
        val date: String? = null,
        val name: String? = null,
        val between: Between? = null,
    ) : JsonEncodable<CalrerelTicketsConditionParameter> {

        override fun getSerializer(): KSerializer<CalrerelTicketsConditionParameter> =
            CalrerelTicketsConditionParameter.serializer()

        /**
         * Unlike the outer fields, both bounds are required, so a between object missing either
         * one makes decoding fail in parse.
         */
        @Serializable
        data class Between(
            val date1: String,
            val date2: String,
        )
    }
}
