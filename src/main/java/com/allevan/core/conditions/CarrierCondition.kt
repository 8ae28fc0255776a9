/*
 * Decides whether a fixed carrier name appears in a list of carriers given as JSON condition
 * parameters. parse decodes the raw JSON into CarrierData, and both the one-off check and the flow
 * check test that list for the name.
 */
package com.allevan.core.conditions

import parameters.ArgsHolder
import app.conditions2.Condition
import dependencies.AppDependencies
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.serialization.JsonEncodable
import resolution.Resolution

class CarrierCondition(val carrier: String) : Condition<CarrierCondition.CarrierData>(0) {

    /**
     * Uses List.contains, so the match is an exact, case-sensitive string comparison; an empty
     * carriers list never matches.
     */
    override fun evaluateParsed(parameter: CarrierData): Boolean =
            parameter.carriers.contains(carrier)

    /**
     * Emits one value and completes, so collectors get the same answer as evaluateParsed and no
     * later updates.
     */
    override fun flowParsed(parameter: CarrierData) =
            flowOf(parameter.carriers.contains(carrier))

    override fun parse(conditionParameters: JsonElement): CarrierData {
        // The Json instance is resolved from the dependency container
        val json = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder(*emptyArray<Any?>()))) as Json
        return try {
            json.decodeFromJsonElement(CarrierData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                    "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    @Serializable
    data class CarrierData(
            val carriers: List<String>
    ) : JsonEncodable<CarrierData> {

        override fun getSerializer(): KSerializer<CarrierData> = serializer()
    }

    companion object {
        val CARRIER_KEY = ConditionInfo.Key("Core.Carrier")
    }

}
