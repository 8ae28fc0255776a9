/*
 * Gives condition evaluators one shared path: with variant 0 the JSON element is parsed into T and
 * passed to the parsed hooks, and any other variant runs the parameterless default hooks. Parse
 * and cast failures are rethrown as ConditionException, and a null element with variant 0 throws
 * ConditionErrors.missingElement.
 */
package app.conditions2

import app.conditions.ConditionErrors
import app.conditions.ConditionException
import app.serialization.JsonEncodable
import kotlinx.serialization.SerializationException
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement

abstract class Condition<out T : JsonEncodable<*>>(
    val variant: Int = 0,
) : JsonConditionEvaluator {

    override fun toFlow(condition: JsonElement?): Flow<Boolean> = when (variant) {
        0 -> {
            if (condition == null) throw ConditionErrors.missingElement
            try {
                flowParsed(parse(condition))
            } catch (ex: SerializationException) {
                // The library message is kept when there is one; the fallback text names the
                // element that failed.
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
            } catch (ex: SerializationException) {
                throw ConditionException(ex.message ?: "While parsing $condition something went wrong")
            } catch (ex: ClassCastException) {
                throw ConditionException(ex.message ?: "While parsing $condition and then casting it, something went wrong")
            }
        }
        else -> evaluateDefault()
    }

    // Only conditions without parameters (variant other than 0) have a default form.
    open fun evaluateDefault(): Boolean = error("${javaClass.simpleName} takes parameters")

    /**
     * error throws IllegalStateException, so with a nonzero variant toFlow and matches fail unless
     * these are overridden.
     */
    open fun flowDefault(): Flow<Boolean> = error("${javaClass.simpleName} takes parameters")

    abstract fun evaluateParsed(parsed: @UnsafeVariance T): Boolean

    abstract fun flowParsed(parsed: @UnsafeVariance T): Flow<Boolean>

    /**
     * parse runs inside the try before either parsed hook, so its cast failures also come out as
     * ConditionException.
     */
    abstract fun parse(element: JsonElement): T
}
