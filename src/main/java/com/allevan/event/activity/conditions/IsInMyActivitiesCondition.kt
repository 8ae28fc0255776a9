/*
 * Reports whether the activity ID in a condition's JSON parameters is among the favorites held by
 * favoritesFilter. It can answer once or as a stream that updates. parse decodes the parameters
 * into MyActivityData, which the two evaluation methods then use. evaluateParsed asks the filter
 * once. flowParsed recomputes the answer on every emission of favoritesFlow, so subscribers see it
 * change as favorites are added or removed.
 */
package com.allevan.event.activity.conditions

import app.conditions2.Condition
import app.favorites.FavoritesFilter
import app.serialization.JsonEncodable
import resolution.Resolution.unwrap as unwrapDependency
import dependencies.AppDependencies
import parameters.ArgsHolder as DependencyParameters
import com.allevan.core.conditions.ConditionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Implementation of the condition **Event.IsInMyActivities**.
 *
 * @property favoritesFilter The filter to allow filtering on items marked as favorites.
 */
class IsInMyActivitiesCondition(private val favoritesFilter: FavoritesFilter<Long>) : Condition<IsInMyActivitiesCondition.MyActivityData>(0) {

    companion object {
        val conditionKey = ConditionInfo.Key("Event.IsInMyActivities")
    }

    /**
     * If activityId is missing or is not a Long, decoding fails, and the error is logged and
     * rethrown.
     */
    override fun parse(conditionParameters: JsonElement): MyActivityData {
        // Resolves the shared Json instance from the dependency container.
        val json = unwrapDependency(
            AppDependencies.instance().resolve(Json::class, Unit, DependencyParameters())
        ) as Json

        return try {
            json.decodeFromJsonElement(MyActivityData.serializer(), conditionParameters)
        } catch (ex: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion::class.java} went wrong: ${ex.message}"
            )
            throw ex
        }
    }

    override fun evaluateParsed(parameter: MyActivityData): Boolean {
        parameter as MyActivityData

        return favoritesFilter.contains(parameter.activityId)
    }

    override fun flowParsed(parameter: MyActivityData): Flow<Boolean> {
        parameter as MyActivityData

        // For example, if the favorites are {3, 7} and activityId is 7, the flow emits true. Once
        // 7 is removed, the next emission is false.
        return favoritesFilter.favoritesFlow.map { it.contains(parameter.activityId) }
    }

    /**
     * Encodable data class used for parsing. Holds the mandatory given activity ID.
     */
    @Serializable
    data class MyActivityData(
        @SerialName("activityId") val activityId: Long
    ) : JsonEncodable<MyActivityData> {
        /**
         * Returns the same generated serializer that parse uses for decoding.
         */
        override fun getSerializer(): KSerializer<MyActivityData> = MyActivityData.serializer()
    }
}
