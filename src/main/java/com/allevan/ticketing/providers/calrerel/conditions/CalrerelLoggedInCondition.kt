/*
 * Checks whether a Calrerel token is stored and compares that with the "isLoggedIn" flag decoded
 * from the condition's JSON parameters. parse decodes those parameters with a Json instance
 * resolved from AppDependencies. evaluateParsed reads the token once and gives a single Boolean.
 * flowParsed gives a stream that passes the token flow, mapped to Booleans, into
 * LoggedInConditionFlow together with the parameter and this condition. Every path reaches the
 * store through the same sessionProvider.
 */
package com.allevan.ticketing.providers.calrerel.conditions

import com.allevan.core.conditions.ConditionInfo
import app.conditions2.Condition
import com.allevan.ticketing.providers.calrerel.calrerelStore
import dependencies.AppDependencies
import app.ticketing.conditions.LoggedInConditionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import parameters.ArgsHolder
import kq.LazyInstance as Provider
import resolution.Resolution.unwrap as requireResolved
import app.serialization.JsonEncodable
import app.content3.UrlParamResolver as Session

internal class CalrerelLoggedInCondition(
    private val sessionProvider: Provider<Session>,
) : Condition<CalrerelLoggedInCondition.CalrerelLoggedInConditionData>(0) {

    /**
     * Turns each upstream token into true when it is neither null nor blank: null, "" and "  "
     * give false, and "abc" gives true. Each collect subscribes to the upstream again.
     */
    internal class LoggedInFlow(private val upstream: Flow<String?>) : Flow<Boolean> {
        private class LoggedInFlowCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                // T is inferred as String? from the upstream, so the cast matches the values
                // actually received.
                collector.emit(!(value as String?).isNullOrBlank())
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(LoggedInFlowCollector(collector))
        }
    }

    /**
     * The provider is read when the condition is constructed, so this flow is tied to the session
     * that existed at that point.
     */
    private val loggedInFlow = LoggedInFlow(sessionProvider
        .get()
        .projectStore
        .calrerelStore
        .calrerelToken
        .flow
    )

    override fun parse(conditionParameters: JsonElement): CalrerelLoggedInConditionData {
        val json = requireResolved(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())
        ) as Json
        // Decoding failures are logged and then rethrown, so the caller still receives the
        // SerializationException.
        return try {
            json.decodeFromJsonElement(CalrerelLoggedInConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    /**
     * A token counts as present only when it is non-null and non-blank.
     */
    override fun evaluateParsed(parameter: CalrerelLoggedInConditionData): Boolean {
        val isLoggedIn = !sessionProvider
            .get()
            .projectStore
            .calrerelStore
            .calrerelToken
            .get()
            .isNullOrBlank()

        // This is the same as parameter.isLoggedIn == isLoggedIn: with isLoggedIn=false, a blank
        // token gives true and the token "abc" gives false.
        val result = if (parameter.isLoggedIn) {
            isLoggedIn
        } else {
            !isLoggedIn
        }

        // When the condition is not met, the stored API token is cleared.
        if (!result) {
            sessionProvider
                .get()
                .projectStore
                .calrerelStore
                .email
                .set(null)
        }

        return result
    }

    override fun flowParsed(parameter: CalrerelLoggedInConditionData): Flow<Boolean> {
        return LoggedInConditionFlow(loggedInFlow, parameter, this)
    }

    @Serializable
    data class CalrerelLoggedInConditionData(
        val isLoggedIn: Boolean
    ) : JsonEncodable<CalrerelLoggedInConditionData> {
        override fun getSerializer(): KSerializer<CalrerelLoggedInConditionData> {
            return serializer()
        }
    }

    companion object {

        /**
         * The string key that identifies this condition type.
         */
        val KEY: ConditionInfo.Key = ConditionInfo.Key("Ticketing.Calrerel.LoggedIn")
    }
}
