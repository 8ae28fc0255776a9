/*
 * Decides a condition by running a text query against a JSON metadata value kept in a mutable
 * state flow that starts as JsonNull. The parse step decodes the condition parameters into
 * MetadataQueryData using the Json instance from AppDependencies. The parsed value then feeds
 * either a one-shot check against the current state or a flow that follows the state.
 */
package com.allevan.core.conditions

import app.conditions.MetadataQueryFlow
import app.conditions2.Condition
import dependencies.AppDependencies
import parameters.ArgsHolder
import app.format.JsonQuery
import app.format.isTruthy
import app.format.QueryParser
import app.parser.Combinators
import app.parser.EndOfInputParser
import app.parser.Parser
import app.parser.Parsers
import app.serialization.JsonEncodable
import resolution.Resolution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/**
 * Both evaluate methods expect the value returned by parse.
 */
class MetadataQueryCondition : Condition<JsonEncodable<*>>() {
    var state = MutableStateFlow<JsonElement>(JsonNull)

    override fun evaluateParsed(parameter: JsonEncodable<*>): Boolean {
        // Any other JsonEncodable fails this cast with ClassCastException.
        parameter as MetadataQueryData
        // Reads the state once so the whole evaluation sees a single snapshot.
        val value = state.value
        // Parses the query and evaluates it against the current metadata
        val query = Parsers.parse(
            parameter.query,
            Combinators.chain(Parsers.trimmed(QueryParser.expression), Parser<Char, Unit>(EndOfInputParser))
        ) as JsonQuery
        // The query is parsed again on every call; only a truthy query result counts as a match.
        return query.evaluate(value).isTruthy()
    }

    override fun flowParsed(parameter: JsonEncodable<*>): Flow<Boolean> {
        parameter as MetadataQueryData
        return MetadataQueryFlow(
            metadataFlow = state,
            condition = this,
            parameter = parameter,
        )
    }

    /**
     * Any SerializationException is logged and then rethrown, so the caller still gets the
     * failure.
     */
    override fun parse(conditionParameters: JsonElement): JsonEncodable<*> {
        val json = Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any>()))
        ) as Json
        return try {
            json.decodeFromJsonElement(MetadataQueryData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    @Serializable
    data class MetadataQueryData(val query: String) : JsonEncodable<MetadataQueryData> {
        override fun getSerializer(): KSerializer<MetadataQueryData> = Companion.serializer()
    }

    companion object {
        /**
         * The version defaults to 1, so this equals Key("Core.MetadataQuery", 1), the tag
         * ConditionsAssembly uses for this evaluator.
         */
        val key: ConditionInfo.Key = ConditionInfo.Key(name = "Core.MetadataQuery")
    }
}
