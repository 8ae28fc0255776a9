/*
 * Implements a condition that holds when a location id is in the injected favourites filter. Raw
 * JSON parameters pass through parse into MyLocationData. evaluateParsed then checks them once
 * against the filter. flowParsed instead maps the filter's favourites flow, so a fresh answer
 * follows each favourites set the flow emits. The companion key is the one the maps assembly
 * registers this condition under.
 */
package com.allevan.maps.common

import app.conditions2.Condition
import container.Container as DefaultContainer
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution.unwrap as unwrapInstance
import app.favorites.FavoritesFilter
import app.serialization.JsonEncodable
import com.allevan.core.conditions.ConditionInfo
import com.allevan.maps.common.IsInMyLocationsCondition.MyLocationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class IsInMyLocationsCondition(
        val locationIds: FavoritesFilter<String>,
) : Condition<MyLocationData>(0) {

    override fun evaluateParsed(parameter: MyLocationData): Boolean = locationIds.contains(parameter.locationId)

    override fun flowParsed(parameter: MyLocationData): Flow<Boolean> {
        return locationIds.favoritesFlow
                .map { it.contains(parameter.locationId) }
    }

    // Decodes the parameters with the shared Json instance; decoding failures are logged and rethrown.
    override fun parse(conditionParameters: JsonElement): MyLocationData {
        // Json is resolved from the app container on every parse call rather than being passed in
        // through the constructor.
        val json = unwrapInstance(
                (AppDependencies.instance() as DefaultContainer).resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any?>())),
        ) as Json
        return try {
            json.decodeFromJsonElement(MyLocationData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as DefaultContainer).logger.error(
                    "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
            )
            // After logging, the exception still propagates, so a malformed parameter never
            // produces a default MyLocationData.
            throw e
        }
    }

    @Serializable
    data class MyLocationData(
            val locationId: String,
    ) : JsonEncodable<MyLocationData> {
        override fun getSerializer(): KSerializer<MyLocationData> = Companion.serializer()
    }

    companion object {
        /**
         * This key ties the condition's JSON type name to the binding registered in the maps
         * assembly.
         */
        val key: ConditionInfo.Key = ConditionInfo.Key("Map.IsInMyLocations")
    }

}
