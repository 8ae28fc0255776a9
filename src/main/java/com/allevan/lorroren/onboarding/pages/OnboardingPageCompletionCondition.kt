/*
 * Checks whether an onboarding page's completion matches an expected value, as a condition whose
 * parameters arrive as JSON. parse decodes that JSON into OnboardingPageCompletionConditionData,
 * and both evaluation methods cast their parameter straight back to that type. Each evaluation
 * builds an OnboardingState from the project store of the resolver that stateProvider supplies,
 * then reads its pages.
 */
package com.allevan.lorroren.onboarding.pages

import app.conditions2.Condition as ConditionEvaluator
import container.Container as DependencyContainer
import app.content3.UrlParamResolver
import dependencies.AppDependencies
import resolution.Resolution
import parameters.ArgsHolder
import kq.LazyInstance as Provider
import app.serialization.JsonEncodable
import com.allevan.core.conditions.ConditionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class OnboardingPageCompletionCondition(
    val stateProvider: Provider<UrlParamResolver>,
) : ConditionEvaluator<JsonEncodable<*>>(0) {
    /**
     * Matches when page membership equals the flag. With pages {"intro"}, pageId "intro" and
     * completed false, contains gives true, which is not false, so the result is false. Any other
     * JsonEncodable type throws ClassCastException.
     */
    override fun evaluateParsed(parameter: JsonEncodable<*>): Boolean {
        parameter as OnboardingPageCompletionConditionData
        val onboardingState = OnboardingState(stateProvider.get().projectStore)
        return onboardingState.pages.getValue().contains(parameter.pageId) == parameter.completed
    }

    /**
     * The emitted value is ignored. Each emission calls evaluateParsed, which builds a fresh
     * OnboardingState and reads the current pages value.
     */
    override fun flowParsed(parameter: JsonEncodable<*>): Flow<Boolean> {
        parameter as OnboardingPageCompletionConditionData
        val onboardingState = OnboardingState(stateProvider.get().projectStore)
        return onboardingState.pages.flow.map { evaluateParsed(parameter) }
    }

    override fun parse(conditionParameters: JsonElement): JsonEncodable<*> {
        val encodableCompanion = JsonEncodable.Companion
        val container = AppDependencies.instance()
        val args = emptyArray<Any?>()
        // Looks up the shared Json instance, then decodes; decoding failures are logged and rethrown
        val json = Resolution.unwrap(
            (container as DependencyContainer).resolve(Json::class, Unit, ArgsHolder(*args)),
        ) as Json
        val decoded = try {
            json.decodeFromJsonElement(OnboardingPageCompletionConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            (AppDependencies.instance() as DependencyContainer).logger.error(
                "JsonElement decoding of ${encodableCompanion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
        return decoded
    }

    companion object {
        val key = ConditionInfo.Key("LorroRen.Onboarding.PageCompletion")
    }

    /**
     * Neither field has a default, so the JSON must hold both a string pageId and a boolean
     * completed.
     */
    @Serializable
    data class OnboardingPageCompletionConditionData(
        val pageId: String,
        val completed: Boolean,
    ) : JsonEncodable<OnboardingPageCompletionConditionData> {
        override fun getSerializer(): KSerializer<OnboardingPageCompletionConditionData> = Companion.serializer()
    }
}
