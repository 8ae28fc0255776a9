/*
 * Decides whether the current time lies inside a window set by optional from and to strings, using
 * the zone given by the injected TimeZoneProvider. parse decodes the JSON parameters with the
 * container's Json, and isWithinWindow does the check. evaluateParsed answers once, while
 * flowParsed re-checks on a timer. Either bound may be left out, but not both.
 */
package com.allevan.core.conditions

import android.annotation.SuppressLint
import parameters.ArgsHolder
import app.conditions.ConditionErrors
import app.conditions2.Condition
import dependencies.AppDependencies
import app.serialization.JsonEncodable
import app.time.DateTimeParser
import app.timezone.TimeZoneProvider
import resolution.Resolution
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import java.time.ZonedDateTime

@SuppressLint("NewApi")
class TimeCondition(
    private val clock: TimeZoneProvider,
) : Condition<TimeCondition.TimeConditionData>() {

    @Serializable
    data class TimeConditionData(val from: String? = null, val to: String? = null) :
        JsonEncodable<TimeConditionData> {
        override fun getSerializer(): KSerializer<TimeConditionData> = Companion.serializer()
    }

    /**
     * Flows the condition evaluation, provided the parameters, as
     * a [Boolean].
     */
    override fun flowParsed(parameter: TimeConditionData): Flow<Boolean> = channelFlow {
        // Emits right away and then every 30 seconds (30 × 1000 ms) until the channel stops
        // accepting values; an exception from isWithinWindow ends the flow.
        while (isClosedForSend.not()) {
            send(isWithinWindow(parameter))
            delay(30L * 1000)
        }
    }

    /**
     * Evaluates the condition, provided parameters have been parsed already, as
     * a [Boolean].
     */
    override fun evaluateParsed(parameter: TimeConditionData): Boolean = isWithinWindow(parameter)

    /**
     * Decodes the condition parameters into a [TimeConditionData].
     */
    override fun parse(conditionParameters: JsonElement): TimeConditionData {
        val decoder = Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder(*emptyArray<Any?>()))
        ) as Json
        return try {
            decoder.decodeFromJsonElement(TimeConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrown after logging, so a malformed parameter object makes the parse fail rather
            // than yield empty bounds.
            throw e
        }
    }

    @SuppressLint("NewApi")
    fun isWithinWindow(parameter: TimeConditionData): Boolean {
        val deviceDate = ZonedDateTime.now(clock.getZoneId())
        val from = DateTimeParser.parse(parameter.from, null)
        val to = DateTimeParser.parse(parameter.to, null)

        // Both bounds are exclusive. With from 09:00 and to 17:00, a time of 12:00 gives true,
        // while exactly 09:00 or 17:00 gives false. A bound that parses to null is treated as
        // open, and with neither bound the call throws missingBounds.
        return when {
            from != null && to != null -> deviceDate.isAfter(from) && deviceDate.isBefore(to)
            from != null -> deviceDate.isAfter(from)
            to != null -> deviceDate.isBefore(to)
            else -> throw ConditionErrors.missingBounds
        }
    }

    companion object {
        val timeKey = ConditionInfo.Key("LorroRen.Time")
    }
}
