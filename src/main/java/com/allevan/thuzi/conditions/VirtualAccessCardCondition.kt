/*
 * Checks whether a card id taken from content is among the attendee's stored virtual access cards.
 * parse decodes the JSON into VirtualAccessCardConditionData. evaluateParsed reads the stored
 * ThuziState once, and flowParsed hands the state flow and the parsed data to
 * VirtualAccessCardConditionFlow, so the result can follow later writes.
 */
package com.allevan.thuzi.conditions

import app.conditions2.Condition
import app.conditions3.VirtualAccessCardConditionFlow
import app.content3.UrlParamResolver
import app.serialization.JsonEncodable
import com.allevan.core.conditions.ConditionInfo
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import parameters.Parameters
import resolution.Resolution

/** Whether the attendee holds the virtual access card with the given id (ThuziState.virtualAccessCards). */
class VirtualAccessCardCondition(private val localStorage: UrlParamResolver) :
    Condition<VirtualAccessCardCondition.VirtualAccessCardConditionData>(0) {

    override fun parse(element: JsonElement): VirtualAccessCardConditionData {
        // Json is resolved from the app container on each parse rather than kept in a field.
        val json = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, Parameters())) as Json
        return try {
            json.decodeFromJsonElement(VirtualAccessCardConditionData.serializer(), element)
        } catch (e: SerializationException) {
            // The error is logged and rethrown, so a malformed condition still fails at the
            // caller.
            AppDependencies.instance().logger.error("JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    /**
     * With a null card list, the expression is null == true, which is false, so the attendee
     * counts as not holding the card.
     */
    override fun evaluateParsed(parsed: VirtualAccessCardConditionData): Boolean =
        localStorage.projectStore.thuziStore.state.get().virtualAccessCards?.contains(parsed.cardId) == true

    override fun flowParsed(parsed: VirtualAccessCardConditionData): Flow<Boolean> =
        VirtualAccessCardConditionFlow(localStorage.projectStore.thuziStore.state.flow, parsed)

    /**
     * cardId has no default, so condition JSON without it fails to parse.
     */
    @Serializable
    data class VirtualAccessCardConditionData(val cardId: String) : JsonEncodable<VirtualAccessCardConditionData> {
        override fun getSerializer(): KSerializer<VirtualAccessCardConditionData> = serializer()
    }

    companion object {
        /**
         * Content must use this exact string; it is also the key ConditionsAssembly registers
         * under.
         */
        val Key = ConditionInfo.Key("Thuzi.VirtualAccessCard")
    }
}
