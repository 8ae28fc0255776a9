/*
 * Decides whether a condition's JSON parameters name the Android platform. parse turns the raw
 * JsonElement into PlatformData using the Json instance resolved from the dependency container.
 * evaluateParsed and flowParsed then compare the platform field to "android" ignoring case, so
 * "Android" or "ANDROID" match and "ios" does not.
 */
package com.allevan.core.conditions

import parameters.ArgsHolder
import app.conditions2.Condition
import dependencies.AppDependencies
import app.serialization.JsonEncodable
import resolution.Resolution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class PlatformCondition : Condition<PlatformCondition.PlatformData>() {

    @Serializable
    data class PlatformData(val platform: String): JsonEncodable<PlatformData> {
        override fun getSerializer(): KSerializer<PlatformData> = Companion.serializer()
    }

    override fun evaluateParsed(parameter: PlatformData): Boolean = parameter.platform.equals("android", ignoreCase = true)
    /**
     * The flow emits this one answer and then completes, because the parsed platform string cannot
     * change afterwards.
     */
    override fun flowParsed(parameter: PlatformData): Flow<Boolean> = flowOf(parameter.platform.equals("android", ignoreCase = true))

    override fun parse(conditionParameters: JsonElement): PlatformData {
        // Resolves the shared Json instance from the dependency container
        val json = Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder(*emptyArray<Any?>()))
        ) as Json
        return try {
            json.decodeFromJsonElement(PlatformData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
            // The exception is rethrown after logging, so callers still see the decoding failure
            // instead of getting a default PlatformData.
            throw e
        }
    }

    companion object {
        val platformKey = ConditionInfo.Key("Core.Platform")
    }
}
