/*
 * A condition that holds when a given interest id is among the stored selected interests. parse
 * decodes the JSON parameter into InterestData with the Json instance from AppDependencies, and it
 * logs and rethrows a SerializationException. evaluateParsed reads the stored interests once and
 * returns a single answer. flowParsed maps the stored interests flow, so each emission yields a
 * fresh answer. Both methods reach the store through the UrlParamResolver provider's projectStore
 * when they are called.
 */
package com.allevan.lorroren.interests

import com.allevan.core.conditions.ConditionInfo
import app.conditions2.Condition
import dependencies.AppDependencies
import app.serialization.JsonEncodable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import parameters.Parameters
import kq.LazyInstance as Provider
import resolution.Resolution.unwrap
import app.content3.UrlParamResolver

class IsAnInterestCondition(
    val settingsProvider: Provider<UrlParamResolver>,
) : Condition<IsAnInterestCondition.InterestData>(0) {

    override fun evaluateParsed(parameter: InterestData): Boolean {
        val params = parameter

        // The resolver is taken from the provider on every evaluation rather than held in a field.
        val urlParamResolvers = settingsProvider.get()
        val selectedInterests = urlParamResolvers.projectStore.interestsStorage.interests.get()

        return selectedInterests.contains(params.interestId)
    }

    override fun flowParsed(parameter: InterestData): Flow<Boolean> {
        val params = parameter

        val urlParamResolvers = settingsProvider.get()
        val selectedInterests = urlParamResolvers.projectStore.interestsStorage.interests.flow

        // Emits again on each change to the stored interests, so an observer sees the condition
        // flip without polling evaluateParsed.
        return selectedInterests.map { selected ->
            selected.contains((params.interestId))
        }
    }

    override fun parse(conditionParameters: JsonElement): InterestData {
        val companion = JsonEncodable
        val json = unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, Parameters(*emptyArray<Any?>()))
        ) as Json
        val decoded = try {
            json.decodeFromJsonElement(InterestData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        return decoded
    }

    @Serializable
    data class InterestData(
        val interestId: String,
    ) : JsonEncodable<InterestData> {
        override fun getSerializer(): KSerializer<InterestData> = InterestData.serializer()
    }

    companion object {
        /**
         * InterestsAssembly binds this condition's JsonConditionEvaluator under this key.
         */
        val key = ConditionInfo.Key("LorroRen.IsAnInterest")
    }
}
