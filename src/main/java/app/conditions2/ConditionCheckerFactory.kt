/*
 * Turns a condition key and a shared metadata state into an evaluator; the result may be null.
 */
package app.conditions2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonElement
import com.allevan.core.conditions.ConditionInfo

fun interface ConditionCheckerFactory {
    fun create(key: ConditionInfo.Key, metadata: MutableStateFlow<JsonElement>): JsonConditionEvaluator?
}
