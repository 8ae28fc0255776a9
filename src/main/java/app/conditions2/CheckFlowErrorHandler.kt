package app.conditions2

import com.allevan.core.conditions.ConditionInfo
import kotlinx.coroutines.flow.FlowCollector
import logging.error

// Error handler of the condition flow: logs the failure and emits the condition's fallback value.
private suspend fun FlowCollector<Boolean>.checkFlowError(
    checker: ConcreteConditionChecker,
    condition: ConditionInfo,
    throwable: Throwable,
) {
    // Logging comes first so the failure is recorded even if emit throws.
    error(checker.analytics, "Condition checking failed for $condition", throwable)
    // The collector receives the fallback instead of the exception.
    emit(condition.fallback)
}
