package app.conditions

import com.allevan.core.conditions.ConditionSet

/** An item shown only while its condition set passes; no condition set means always shown. */
interface ConditionalItem {
    val conditionSet: ConditionSet?
}
