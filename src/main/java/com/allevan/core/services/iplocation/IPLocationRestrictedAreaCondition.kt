package com.allevan.core.services.iplocation

import com.allevan.core.conditions.ConditionInfo
import app.conditions2.Condition
import dependencies.AppDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import parameters.ArgsHolder
import resolution.Resolution
import app.serialization.JsonEncodable

/**
 * Condition matching user's IP location against a declared restricted area.
 *
 * This condition expects an [IPLocationRestrictedAreaConditionData] JSON object declaring
 * a restricted [IPLocationRestrictedAreaConditionData.location] against user's IP location,
 * under the "Core.IPLocation.RestrictedArea" key.
 *
 * If user's IP location can't be found, user is considered to be in a restricted area.
 *
 * @param locationSource an [LocationSource]
 *
 * @see [IPLocationService]
 */
public class IPLocationRestrictedAreaCondition(
    internal val locationSource: LocationSource,
) : Condition<IPLocationRestrictedAreaCondition.IPLocationRestrictedAreaConditionData>(0) {

    public companion object {
        public val key: ConditionInfo.Key = ConditionInfo.Key("Core.IPLocation.RestrictedArea")

        /**
         * A null location, or one with no location value, counts as IN_RESTRICTED_AREA, so such
         * users match only data that declares that area.
         */
        private fun matches(iPLocation: IPLocation?, data: IPLocationRestrictedAreaConditionData): Boolean {
            // We treat users without a location as if they're "in restricted area".
            val location = iPLocation?.location ?: RestrictedArea.IN_RESTRICTED_AREA
            return location == data.location
        }
    }

    override fun evaluateParsed(data: IPLocationRestrictedAreaConditionData): Boolean {
        // A stored location skips the wait; a null value may mean the fetch is still running or
        // has already failed.
        if (locationSource.ipLocation.value != null) {
            return matches(locationSource.ipLocation.value, data)
        }

        // Wait for the location source, at most slightly longer than the service timeout.
        runBlocking {
            withTimeoutOrNull(IPLocationService.TIMEOUT.toMillis() + 100) {
                locationSource.loading.filter { it }.first()
            }
        }
        return matches(locationSource.ipLocation.value, data)
    }

    /**
     * Emits nothing until loading first turns true, because combine waits for both flows to emit.
     * After that, every change to the stored location emits a new result.
     */
    override fun flowParsed(data: IPLocationRestrictedAreaConditionData): Flow<Boolean> {
        return locationSource.loading
            .filter { it }
            .combine(locationSource.ipLocation) { _, iPLocation ->
                matches(iPLocation, data)
            }
    }

    override fun parse(conditionParameters: JsonElement): IPLocationRestrictedAreaConditionData {
        val companion = JsonEncodable.Companion
        val container = AppDependencies.instance()
        val parameters = arrayOf<Any>()
        val json = Resolution.unwrap(
            container.resolve(Json::class, Unit, ArgsHolder(*parameters)),
        ) as Json
        // A decoding failure is logged and then rethrown, so malformed parameters fail parsing
        // instead of falling back to a default.
        return try {
            json.decodeFromJsonElement(IPLocationRestrictedAreaConditionData.serializer(), conditionParameters)
        } catch (exception: SerializationException) {
            AppDependencies.instance().logger.warn(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${exception.message}",
            )
            throw exception
        }
    }

    @Serializable
    public data class IPLocationRestrictedAreaConditionData(
        public val location: RestrictedArea,
    ) : JsonEncodable<IPLocationRestrictedAreaConditionData> {
        override fun getSerializer(): KSerializer<IPLocationRestrictedAreaConditionData> = serializer()
    }
}
