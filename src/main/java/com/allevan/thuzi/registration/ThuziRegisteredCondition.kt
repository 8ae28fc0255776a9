/*
 * Checks whether the locally stored registration flag equals an expected value, either once or as
 * a flow. decodeParameters turns raw JSON into ThuziRegisteredConditionData using the container's
 * Json instance. evaluate and observe cast that object and compare it with the isRegistered
 * preference in LocalStorage's data store: evaluate does a single read, and observe maps the
 * preference's flow.
 */
package com.allevan.thuzi.registration

import com.allevan.core.conditions.ConditionInfo
import condition.ConditionBase
import dependencies.dependencyContainer
import extensions.logError
import extensions.preferences
import injection.InjectionParameters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import lookup.requireInstance
import parameters.JsonParameters
import storage.LocalStorage

class ThuziRegisteredCondition(val localStorage: LocalStorage) : ConditionBase(0) {

    companion object {
        val key = ConditionInfo.Key("Thuzi.Registration")
    }

    @Serializable
    data class ThuziRegisteredConditionData(
        @Required val isRegistered: Boolean = true,
    ) : JsonParameters<ThuziRegisteredConditionData> {
        override fun serializer(): KSerializer<ThuziRegisteredConditionData> =
            ThuziRegisteredConditionData.serializer()
    }

    override fun evaluate(parameters: JsonParameters<*>): Boolean {
        // Precondition: parameters must be the object produced by decodeParameters; any other type
        // throws ClassCastException.
        val data = parameters as ThuziRegisteredConditionData
        return matches(data)
    }

    override fun observe(parameters: JsonParameters<*>): Flow<Boolean> {
        val data = parameters as ThuziRegisteredConditionData
        // Emits true while the stored and expected values agree; for example, expected false with
        // stored false gives true.
        return registeredState.map { it == data.isRegistered }
    }

    override fun decodeParameters(conditionParameters: JsonElement): JsonParameters<*> {
        val companion = JsonParameters.Companion
        val json = requireInstance(dependencyContainer().get(Json::class, Unit, InjectionParameters())) as Json
        return try {
            json.decodeFromJsonElement(ThuziRegisteredConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            dependencyContainer().logger.logError("JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    fun matches(parameter: ThuziRegisteredConditionData): Boolean {
        val isRegistered = localStorage.dataStore.preferences().isRegistered.get()
        return parameter.isRegistered == isRegistered
    }

    // Stored registration flag, as a flow.
    val registeredState: Flow<Boolean> = localStorage.dataStore.preferences().isRegistered.flow
}
