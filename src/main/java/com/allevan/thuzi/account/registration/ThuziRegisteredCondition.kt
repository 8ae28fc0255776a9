/*
 * Checks whether the stored registered flag equals the isRegistered value from the condition's
 * JSON. parse decodes that JSON into ThuziRegisteredConditionData, and evaluateParsed compares it
 * once with the flag's current value. flowParsed instead hands the store's flag flow and the
 * parsed data to RegisteredConditionFlow for ongoing results.
 */
package com.allevan.thuzi.account.registration

import com.allevan.core.conditions.ConditionInfo
import app.conditions2.Condition
import app.serialization.JsonEncodable
import resolution.Resolution
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import dependencies.AppDependencies
import parameters.Parameters
import com.allevan.thuzi.localstorage.thuziStore
import app.content3.UrlParamResolver
import registration.RegisteredConditionFlow

// Die ThuziRegisteredCondition wird aus dem Local Storage gelesen.
class ThuziRegisteredCondition(private val localStorage: UrlParamResolver) :
    Condition<ThuziRegisteredCondition.ThuziRegisteredConditionData>(0) {

    /**
     * Fetches Json from the global container on every parse; on a SerializationException it logs
     * and rethrows, so callers still receive the failure.
     */
    override fun parse(conditionParameters: JsonElement): ThuziRegisteredConditionData {
        // Json-Instanz aus dem Container holen, ohne Qualifier und ohne Parameter.
        val json = Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, Parameters(*arrayOf<Any>())),
        ) as Json
        return try {
            json.decodeFromJsonElement(ThuziRegisteredConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    override fun evaluateParsed(parameter: ThuziRegisteredConditionData): Boolean {
        val registered = localStorage.projectStore.thuziStore.registered.get()
        // For example, isRegistered = true with a stored flag of false yields false.
        return parameter.isRegistered == registered
    }

    override fun flowParsed(parameter: ThuziRegisteredConditionData): Flow<Boolean> {
        return RegisteredConditionFlow(registered, parameter)
    }

    /**
     * Captured once at construction from the store, so every flow returned by flowParsed observes
     * the same source.
     */
    private val registered: Flow<Boolean> = localStorage.projectStore.thuziStore.registered.flow

    @Serializable
    data class ThuziRegisteredConditionData(
        val isRegistered: Boolean,
    ) : JsonEncodable<ThuziRegisteredConditionData> {
        /**
         * isRegistered defaults to true when no argument is given.
         */
        constructor() : this(true)

        override fun getSerializer(): KSerializer<ThuziRegisteredConditionData> = serializer()
    }

    companion object {
        val Key = ConditionInfo.Key("Thuzi.Registration")
    }
}
