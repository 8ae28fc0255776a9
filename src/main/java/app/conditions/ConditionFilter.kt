package app.conditions

import app.conditions2.ConditionSetChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Keeps the conditional items whose condition sets pass. */
object ConditionFilter {

    /** The items whose condition set is absent or satisfied now, in their order. */
    fun <T : ConditionalItem> filterByConditions(items: List<T>, checker: ConditionSetChecker): List<T> =
        items.filter { item -> item.conditionSet?.let { checker.isSatisfied(it) } ?: true }

    /** Whether [item] passes, updated as its conditions change. */
    fun evaluateConditions(item: ConditionalItem, checker: ConditionSetChecker): Flow<Boolean> =
        item.conditionSet?.let { checker.observe(it) } ?: flowOf(true)
}
