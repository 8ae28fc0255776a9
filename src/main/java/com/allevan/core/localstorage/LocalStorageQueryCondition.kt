/*
 * Decides a condition by reading the current project's stored string for a key, decoding it as
 * JSON and running a query expression against it. The result is the truthiness of the query's
 * value. parse first turns raw condition parameters into a key and query pair, which
 * evaluateParsed then consumes. ProjectStorage is resolved lazily on first evaluation, while the
 * Json instance is resolved from AppDependencies on every call.
 */
package com.allevan.core.localstorage

import app.conditions2.Condition
import com.allevan.core.conditions.ConditionInfo
import dependencies.AppDependencies
import resolution.Resolution
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import parameters.ArgsHolder
import app.parser.Combinators
import app.parser.EndOfInputParser
import app.parser.Parser
import app.parser.Parsers
import app.format.JsonQuery
import app.format.QueryParser
import app.format.isTruthy
import app.serialization.JsonEncodable
import app.content3.ProjectStorage
import app.content3.StorageKey

/**
 * Condition that queries a value from local storage.
 *
 * The JSON value stored under the given key is decoded and the query is evaluated against it.
 */
class LocalStorageQueryCondition(
    val localStorage: Lazy<ProjectStorage>,
) : Condition<LocalStorageQueryCondition.LocalStorageQueryConditionData>(0) {

    override fun evaluateParsed(parameter: LocalStorageQueryConditionData): Boolean {
        // Reading the lazy value here is what first resolves ProjectStorage, so a missing binding
        // surfaces at evaluation rather than at construction.
        val storage = localStorage.value
        // The key is scoped to the storage's project name
        val storageKey = StorageKey.create(StorageKey(parameter.key), storage.config.name)

        // Read value from storage
        val rawValue = storage.localStorageContainer.get(storageKey)

        // Parse JSON if present, otherwise use JsonNull
        val data = if (rawValue != null) {
            val json = Resolution.unwrap(
                AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())
            ) as Json
            // The nullable serializer lets a stored literal null decode to Kotlin null.
            val decoded = try {
                json.decodeFromString(JsonElement.serializer().nullable, rawValue)
            } catch (e: SerializationException) {
                AppDependencies.instance().logger.error(
                    "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
                )
                // Rethrowing after logging means malformed stored JSON fails the evaluation
                // instead of counting as absent.
                throw e
            }
            // A stored null thus behaves exactly like a missing key: both yield JsonNull.
            decoded ?: JsonNull
        } else {
            JsonNull
        }

        // Parse query and evaluate
        val result = (Parsers.parse(
            parameter.query,
            Combinators.chain(Parsers.trimmed(QueryParser.expression), Parser<Char, Unit>(EndOfInputParser))
        ) as JsonQuery).evaluate(data)
        // The query is parsed again on each call and must be a complete trimmed expression,
        // because the chained end-of-input parser rejects trailing text.
        return result.isTruthy()
    }

    /**
     * flowOf evaluates once when the flow is built, so later storage changes are never re-emitted.
     */
    override fun flowParsed(parameter: LocalStorageQueryConditionData): Flow<Boolean> =
        flowOf(evaluateParsed(parameter))

    override fun parse(conditionParameters: JsonElement): LocalStorageQueryConditionData {
        val json = Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())
        ) as Json
        return try {
            json.decodeFromJsonElement(LocalStorageQueryConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
            // Invalid parameters are logged and then propagate to the caller.
            throw e
        }
    }

    @Serializable
    data class LocalStorageQueryConditionData(
        val key: String,
        val query: String,
    ) : JsonEncodable<LocalStorageQueryConditionData> {
        override fun getSerializer(): KSerializer<LocalStorageQueryConditionData> = serializer()
    }

    companion object {
        /**
         * This key binds the condition in LocalStorageAssembly.
         */
        val key = ConditionInfo.Key("Core.LocalStorageQuery")
    }
}
