package app.conditions2

import app.conditions.ConditionErrors
import app.conditions.ConditionException
import app.serialization.JsonEncodable
import iv.j_2
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement

/**
 * Variant 0 parses the JSON condition into T; any other variant ignores the condition, even null,
 * and uses the defaults.
 */
abstract class ConditionEvaluator<out T : JsonEncodable>(
    val variant: Int,
) : JsonConditionEvaluator {

    override fun toFlow(condition: JsonElement?): Flow<Boolean> = when (variant) {
        0 -> {
            // Null is rejected only for variant 0.
            if (condition == null) throw ConditionErrors.missingElement
            try {
                // Only failures while parsing or building the flow are wrapped; errors raised
                // during collection pass through unchanged.
                flowParsed(parse(condition))
            } catch (ex: j_2) {
                // j_2 and ClassCastException become ConditionException, keeping the message when
                // present; other exceptions propagate as they are.
                throw ConditionException(ex.message ?: "While parsing $condition something went wrong")
            } catch (ex: ClassCastException) {
                throw ConditionException(ex.message ?: "While parsing $condition and then casting it, something went wrong")
            }
        }
        else -> flowDefault()
    }

    override fun matches(condition: JsonElement?): Boolean = when (variant) {
        0 -> {
            if (condition == null) throw ConditionErrors.missingElement
            try {
                evaluateParsed(parse(condition))
            } catch (ex: j_2) {
                throw ConditionException(ex.message ?: "While parsing $condition something went wrong")
            } catch (ex: ClassCastException) {
                throw ConditionException(ex.message ?: "While parsing $condition and then casting it, something went wrong")
            }
        }
        else -> evaluateDefault()
    }

    abstract fun evaluateDefault(): Boolean

    abstract fun flowDefault(): Flow<Boolean>

    abstract fun evaluateParsed(parsed: @UnsafeVariance T): Boolean

    abstract fun flowParsed(parsed: @UnsafeVariance T): Flow<Boolean>

    /**
     * j_2 or ClassCastException thrown here is rewrapped by the callers.
     */
    abstract fun parse(element: JsonElement): T
}
