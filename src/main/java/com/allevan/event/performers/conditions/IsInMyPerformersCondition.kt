/*
 * Decides whether the performer id given in a condition's JSON parameters is among the favorites
 * held by a FavoritesFilter. parse turns raw parameters into MyPerformersData, resolving the Json
 * instance from AppDependencies on every call. evaluateParsed gives a one-time answer from
 * performerIds, while flowParsed hands favoritesFlow and the same data to PerformersFilter to get
 * a stream of answers.
 */
package com.allevan.event.performers.conditions

import com.allevan.core.conditions.ConditionInfo
import app.conditions2.Condition as JsonCondition
import dependencies.AppDependencies
import app.serialization.JsonEncodable
import app.favorites.FavoritesFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.performers.filter.PerformersFilter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import parameters.ArgsHolder
import resolution.Resolution

public class IsInMyPerformersCondition(
    private val performerIds: FavoritesFilter<String>
) : JsonCondition<IsInMyPerformersCondition.MyPerformersData>(0) {

    public companion object {
        public val KEY: ConditionInfo.Key = ConditionInfo.Key("Event.IsInMyPerformers")
    }

    @Serializable
    public data class MyPerformersData(
        val performerId: String
    ) : JsonEncodable<MyPerformersData> {
        override fun getSerializer(): KSerializer<MyPerformersData> = serializer()
    }

    // Decodes the parameters with the shared Json instance; decoding failures are logged and rethrown.
    override fun parse(conditionParameters: JsonElement): MyPerformersData {
        val companion = JsonEncodable.Companion
        val container = AppDependencies.instance()
        // The resolved value is cast to Json, so if the container gives back any other type, this
        // line throws a ClassCastException.
        val json = Resolution.unwrap(container.resolve(Json::class, Unit, ArgsHolder())) as Json
        val decoded = try {
            json.decodeFromJsonElement(MyPerformersData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        return decoded
    }

    override fun evaluateParsed(parameter: MyPerformersData): Boolean {
        parameter as MyPerformersData
        // Checked once against performerIds at call time; flowParsed is the variant built on
        // favoritesFlow.
        return performerIds.contains(parameter.performerId)
    }

    override fun flowParsed(parameter: MyPerformersData): Flow<Boolean> {
        parameter as MyPerformersData
        return PerformersFilter(performerIds.favoritesFlow, parameter)
    }

}
