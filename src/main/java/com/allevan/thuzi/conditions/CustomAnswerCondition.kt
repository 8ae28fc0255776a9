/*
 * Compares the attendee's stored answer to a question with a value taken from content. parse
 * decodes the condition JSON into CustomAnswerConditionData. evaluateParsed reads the current
 * ThuziState once, while flowParsed collects the state flow through CustomAnswerConditionFlow, so
 * the result can follow later writes.
 */
package com.allevan.thuzi.conditions

import app.conditions2.Condition
import app.conditions3.CustomAnswerConditionFlow
import app.content3.UrlParamResolver
import app.serialization.JsonEncodable
import com.allevan.core.conditions.ConditionInfo
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kq.LazyInstance
import parameters.Parameters
import resolution.Resolution

/** Whether the attendee's stored answer to a registration question equals or contains the given value. */
class CustomAnswerCondition(private val resolver: LazyInstance<UrlParamResolver>) :
    Condition<CustomAnswerCondition.CustomAnswerConditionData>(0) {

    override fun parse(element: JsonElement): CustomAnswerConditionData {
        // Json is resolved from the app container on every parse rather than held in a field.
        val json = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, Parameters())) as Json
        return try {
            json.decodeFromJsonElement(CustomAnswerConditionData.serializer(), element)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error("JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    /** The stored answer (ThuziState.answers) checked against the parameters; no answer never matches. */
    fun check(data: CustomAnswerConditionData): Boolean {
        // A question with no stored answer returns false before the method is looked at, whichever
        // method is set.
        val answer = resolver.get().projectStore.thuziStore.state.get().answers[data.question] ?: return false
        // equals needs an exact, case-sensitive match; contains is a substring test. Example:
        // stored "Vegetarian, no nuts" with value "no nuts" matches contains but not equals.
        return when (data.method) {
            Method.equals -> answer == data.answer
            Method.contains -> answer.contains(data.answer)
        }
    }

    override fun evaluateParsed(parsed: CustomAnswerConditionData): Boolean = check(parsed)

    override fun flowParsed(parsed: CustomAnswerConditionData): Flow<Boolean> {
        val state = resolver.get().projectStore.thuziStore.state.flow
        return flow { state.collect(CustomAnswerConditionFlow(this, this@CustomAnswerCondition, parsed)) }
    }

    /**
     * The lowercase constant names are the JSON values, so renaming one changes what content must
     * send. When method is absent from the JSON, equals is used.
     */
    @Serializable
    enum class Method { equals, contains }

    // Field names chosen after ThuziState.answers (question id -> answer); to be checked against real content.
    @Serializable
    data class CustomAnswerConditionData(
        val question: String,
        val answer: String,
        val method: Method = Method.equals,
    ) : JsonEncodable<CustomAnswerConditionData> {
        override fun getSerializer(): KSerializer<CustomAnswerConditionData> = serializer()
    }

    companion object {
        /**
         * This string must match the condition type named in content; ConditionsAssembly registers
         * the evaluator under it.
         */
        val Key = ConditionInfo.Key("Thuzi.CustomAnswer")
    }
}
