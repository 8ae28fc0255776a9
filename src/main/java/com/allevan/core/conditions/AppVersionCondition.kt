/*
 * Evaluates the Core.AppVersion condition. parse decodes the content's JSON into AppVersionData
 * with the Json bound in the app's dependencies. evaluateParsed checks the running version name
 * against it, and flowParsed wraps that single answer in a flow.
 */
package com.allevan.core.conditions

import app.conditions2.Condition
import app.serialization.JsonEncodable
import dependencies.AppDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import parameters.ArgsHolder
import resolution.Resolution

/**
 * Core.AppVersion: whether the installed app's version name is one the content names. The version
 * of an installed app never changes while it runs, so the flow emits once.
 */
class AppVersionCondition(private val versionName: String) : Condition<AppVersionCondition.AppVersionData>() {

    @Serializable
    sealed class AppVersionData : JsonEncodable<AppVersionData> {
        override fun getSerializer(): KSerializer<AppVersionData> = serializer()

        /** `{"type":"exact","versions":["4.4.0"]}`: one of the listed version names. */
        @Serializable
        @SerialName("exact")
        data class Exact(val versions: List<String>) : AppVersionData()
    }

    /**
     * Exact, case-sensitive string match: "4.4" does not match "4.4.0", and an empty versions list
     * is always false.
     */
    override fun evaluateParsed(parsed: AppVersionData): Boolean = when (parsed) {
        is AppVersionData.Exact -> versionName in parsed.versions
    }

    /**
     * flowOf emits the one result and completes.
     */
    override fun flowParsed(parsed: AppVersionData): Flow<Boolean> = flowOf(evaluateParsed(parsed))

    override fun parse(element: JsonElement): AppVersionData {
        // Looked up on every parse call rather than held.
        val json = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
        return try {
            json.decodeFromJsonElement(AppVersionData.serializer(), element)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error("JsonElement decoding of AppVersionData went wrong: ${e.message}")
            // The failure is logged, then rethrown, so the caller still sees the
            // SerializationException.
            throw e
        }
    }

    companion object {
        val KEY = ConditionInfo.Key("Core.AppVersion")
    }
}
