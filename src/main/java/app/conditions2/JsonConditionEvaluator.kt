package app.conditions2

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement

interface JsonConditionEvaluator {
    /**
     * Evaluate [condition] and return a [Flow] that emits whatever the result is.
     */
    fun toFlow(condition: JsonElement?): Flow<Boolean>

    /**
     * Synchronous one-off counterpart of toFlow for the same input.
     */
    fun matches(condition: JsonElement?): Boolean
}
