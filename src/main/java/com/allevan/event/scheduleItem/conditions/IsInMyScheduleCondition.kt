/*
 * Provides the "Event.IsInMySchedule" condition, which is true when the schedule item id in its
 * JSON parameters is among the user's favorite ids. parse decodes the parameters into
 * MyScheduleData with the container's Json instance, logging and rethrowing any decoding error.
 * evaluateParsed checks the current favorites once, while flowParsed passes the favorites flow and
 * the parameter to MyScheduleFlow so the result can follow later changes.
 */
package com.allevan.event.scheduleItem.conditions

import com.allevan.core.conditions.ConditionInfo
import app.conditions2.Condition as JsonCondition
import container.Container as AppContainer
import dependencies.AppDependencies
import app.favorites.FavoritesFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import myschedule.MyScheduleFlow
import parameters.ArgsHolder
import resolution.Resolution.unwrap
import app.serialization.JsonEncodable

class IsInMyScheduleCondition(
    val scheduledIds: FavoritesFilter<Long>,
) : JsonCondition<IsInMyScheduleCondition.MyScheduleData>(0) {
    /**
     * One-off check against the favorites at call time; it does not react to later additions or
     * removals.
     */
    override fun evaluateParsed(parameter: MyScheduleData): Boolean =
        parameter.scheduleItemId in scheduledIds.favorites

    /**
     * Reactive counterpart of evaluateParsed, built from the favorites flow instead of a snapshot.
     */
    override fun flowParsed(parameter: MyScheduleData): Flow<Boolean> =
        MyScheduleFlow(scheduledIds.favoritesFlow, parameter)

    override fun parse(conditionParameters: JsonElement): MyScheduleData {
        val companion = JsonEncodable.Companion
        // Resolve the shared Json instance from the app container
        val json = unwrap(
            (AppDependencies.instance() as AppContainer).resolve(Json::class, Unit, ArgsHolder())
        ) as Json
        // JSON without a scheduleItemId fails here, because the field has no default value.
        try {
            return json.decodeFromJsonElement(MyScheduleData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as AppContainer).logger.error(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    companion object {
        val KEY = ConditionInfo.Key("Event.IsInMySchedule")
    }

    /**
     * Condition parameters, for example {"scheduleItemId": 42}, which is true while 42 is among
     * the favorites.
     */
    @Serializable
    data class MyScheduleData(
        val scheduleItemId: Long
    ) : JsonEncodable<MyScheduleData> {
        override fun getSerializer(): KSerializer<MyScheduleData> = serializer()
    }
}
