package app.conditions2

import av.m1_2
import com.allevan.core.conditions.ConditionInfo

fun interface ConditionCheckerFactory {
    /**
     * A null result means no evaluator could be produced for key.
     */
    fun create(key: ConditionInfo.Key, metadata: m1_2): JsonConditionEvaluator?
}
