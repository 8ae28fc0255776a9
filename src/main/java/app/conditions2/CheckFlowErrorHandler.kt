package app.conditions2

import com.allevan.core.conditions.ConditionInfo
import kotlinx.coroutines.flow.FlowCollector

// Error handler of the condition flow: logs the failure and emits the condition's fallback value.
internal suspend fun FlowCollector<Boolean>.checkFlowError(
    checker: ConcreteConditionChecker,
    condition: ConditionInfo,
    throwable: Throwable,
) {
    // Logging comes first so the failure is recorded even if emit throws.
    checker.analytics.error("Condition checking failed for $condition", throwable)
    // The collector receives the fallback instead of the exception.
    emit(condition.fallback)
}
