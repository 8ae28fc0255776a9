/*
 * Acts as a collector that ignores every upstream value, re-checks the custom answer condition
 * against its fixed data on each emission, and forwards the result downstream.
 */
package app.conditions3

import com.allevan.thuzi.conditions.CustomAnswerCondition
import com.allevan.thuzi.localstorage.ThuziState
import kotlinx.coroutines.flow.FlowCollector

internal class CustomAnswerConditionFlow(
    private val downstream: FlowCollector<Boolean>,
    private val customAnswerCondition: CustomAnswerCondition,
    private val conditionData: CustomAnswerCondition.CustomAnswerConditionData,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(customAnswerCondition.check(conditionData))
    }
}
