package com.allevan.core.localstorage

import checks.Condition
import com.allevan.core.conditions.ConditionInfo
import dependencies.Dependencies
import inject.Injected
import instances.Instances
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import parameters.ParametersHolder
import app.parser.Parser
import parsing.endOfInput
import parsing.followedBy
import parsing.lexeme
import parsing.parse
import app.format.QueryParser
import query.isTruthy
import app.serialization.JsonEncodable
import app.content3.StorageKey

/**
 * Condition that queries a value from local storage.
 *
 * The JSON value stored under the given key is decoded and the query is evaluated against it.
 */
class LocalStorageQueryCondition(
    val localStorage: Injected<storage.LocalStorage>,
) : Condition<LocalStorageQueryCondition.LocalStorageQueryConditionData>(0) {

    override fun evaluate(parameter: LocalStorageQueryConditionData): Boolean {
        val storage = localStorage.get()
        // The key is scoped to the storage's project name
        val storageKey = StorageKey.scoped(StorageKey(parameter.key), storage.projectName.value.value)

        // Read value from storage
        val rawValue = storage.store.getString(storageKey)

        // Parse JSON if present, otherwise use JsonNull
        val data = if (rawValue != null) {
            val json = Instances.unwrap(
                Dependencies.container().get(Json::class, Unit, ParametersHolder())
            ) as Json
            val decoded = try {
                // The nullable serializer turns a stored literal null into Kotlin null, which
                // becomes JsonNull below. So a missing key and a stored null evaluate identically.
                json.decodeFromString(JsonElement.serializer().nullable, rawValue)
            } catch (e: SerializationException) {
                Dependencies.container().logger.error(
                    "String decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
                )
                throw e
            }
            decoded ?: JsonNull
        } else {
            JsonNull
        }

        // Parse query and evaluate
        val result = parse(
            parameter.query,
            followedBy(lexeme(QueryParser.valueParser), Parser(::endOfInput))
        ).evaluate(data)
        return result.isTruthy()
    }

    /**
     * This gives a one-shot snapshot. evaluate runs when observe is called, flowOf emits that
     * single result and completes, and later storage writes are not seen.
     */
    override fun observe(parameter: LocalStorageQueryConditionData): Flow<Boolean> =
        flowOf(evaluate(parameter))

    /**
     * A missing key or query field throws after logging.
     */
    override fun decodeParameters(conditionParameters: JsonElement): LocalStorageQueryConditionData {
        val json = Instances.unwrap(
            Dependencies.container().get(Json::class, Unit, ParametersHolder())
        ) as Json
        return try {
            json.decodeFromJsonElement(LocalStorageQueryConditionData.serializer(), conditionParameters)
        } catch (e: SerializationException) {
            Dependencies.container().logger.error(
                "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
            )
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
         * The assembly registers the checker provider under this key.
         */
        val key = ConditionInfo.Key("Core.LocalStorageQuery")
    }
}
