package com.allevan.lorroren.onboarding.pages

import app.conditions2.ConditionEvaluator
import app.container.DependencyContainer
import app.content3.UrlParamResolver
import app.dependencies.AppDependencies
import app.extensions.logError
import app.extensions.wrapObservable
import app.injection.unwrapInstance
import app.parameters.ArgsHolder
import app.providers.Provider
import app.serialization.JsonEncodable
import app.state.StateOwner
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
) : ConditionEvaluator(0) {
    override fun evaluateParsed(parameter: JsonEncodable<*>): Boolean {
        // Throws ClassCastException if the parameter is not the data type produced by parse.
        parameter as OnboardingPageCompletionConditionData
        val onboardingState = StateOwner(stateProvider.get().projectStore.wrapObservable())
        // True when membership of pageId in pages matches the flag, so completed=false holds for a
        // page not yet in pages.
        return onboardingState.pages.value.contains(parameter.pageId) == parameter.completed
    }

    override fun flowParsed(parameter: JsonEncodable<*>): Flow<Boolean> {
        parameter as OnboardingPageCompletionConditionData
        val onboardingState = StateOwner(stateProvider.get().projectStore.wrapObservable())
        // Each emission of pages re-runs evaluateParsed, which reads a fresh state from the
        // provider instead of using the emitted value.
        return onboardingState.pages.flow.map { evaluateParsed(parameter) }
    }

    override fun parse(conditionParameters: JsonElement): JsonEncodable<*> {
        val encodableCompanion = JsonEncodable.Companion
        val container = AppDependencies.container()
        val args = emptyArray<Any?>()
        // Looks up the shared Json instance, then decodes; decoding failures are logged and rethrown
        val json = unwrapInstance(
            (container as DependencyContainer).get(Json::class, Unit, ArgsHolder(*args)),
        ) as Json
        val decoded = try {
            json.decodeFromJsonElement(OnboardingPageCompletionConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            (AppDependencies.container() as DependencyContainer).logger.logError(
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
     * Both fields are required; completed chooses whether presence or absence of pageId satisfies
     * the condition.
     */
    @Serializable
    data class OnboardingPageCompletionConditionData(
        val pageId: String,
        val completed: Boolean,
    ) : JsonEncodable<OnboardingPageCompletionConditionData> {
        override fun serializer(): KSerializer<OnboardingPageCompletionConditionData> = Companion.serializer()
    }
}
