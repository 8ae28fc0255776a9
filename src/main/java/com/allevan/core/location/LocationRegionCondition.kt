/*
 * Checks whether a condition's region id and inside flag agree with the set of region ids held by
 * a RegionsStore. parse decodes the JSON parameters with a Json instance resolved from
 * AppDependencies. evaluateParsed tests them once against the store's current set, while
 * flowParsed passes the store's flow, this condition and the parameters to RegionConditionFlow.
 */
package com.allevan.core.location

import android.content.Context
import app.conditions2.Condition
import app.location.RegionsStore
import app.location2.RegionConditionFlow
import com.allevan.core.conditions.ConditionInfo
import dependencies.AppDependencies
import app.serialization.JsonEncodable
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import parameters.Parameters
import resolution.Resolution

class LocationRegionCondition(
    localStorage: Context,
) : Condition<LocationRegionCondition.LocationRegionConditionData>(0) {

    /**
     * The parameters must use the JSON keys region and inside. Both are required because neither
     * has a default, so a missing key raises a SerializationException that parse logs.
     */
    @Serializable
    data class LocationRegionConditionData(
        @SerialName(value = "region") val regionId: Int,
        @SerialName(value = "inside") val isInside: Boolean,
    ) : JsonEncodable<LocationRegionConditionData> {
        override fun getSerializer(): KSerializer<LocationRegionConditionData> =
            LocationRegionConditionData.serializer()
    }

    private val regions: RegionsStore =
        RegionsStore(localStorage)

    override fun parse(conditionParameters: JsonElement): LocationRegionConditionData {
        val encodableCompanion = JsonEncodable.Companion
        // The Json instance is resolved again on each parse call rather than kept in a field.
        val json = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, Parameters())) as Json
        return try {
            json.decodeFromJsonElement(LocationRegionConditionData.serializer(), conditionParameters)
        } catch (exception: SerializationException) {
            // Log the malformed parameters, then let the caller handle the failure.
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${encodableCompanion.javaClass} went wrong: ${exception.message}"
            )
            throw exception
        }
    }

    override fun evaluateParsed(parameter: LocationRegionConditionData): Boolean =
        isInRegion(parameter, regions.current())

    override fun flowParsed(parameter: LocationRegionConditionData): Flow<Boolean> =
        RegionConditionFlow(regions.flow, this, parameter)

    companion object {
        // This is true when membership matches isInside. With regions {3, 7}, region 3 with inside
        // true gives true, region 5 with inside false gives true, and region 3 with inside false
        // gives false.
        internal fun isInRegion(condition: LocationRegionConditionData, regions: Set<Int>): Boolean =
            regions.contains(condition.regionId) == condition.isInside

        val regionKey: ConditionInfo.Key = ConditionInfo.Key("Core.Location.Region")
    }
}
