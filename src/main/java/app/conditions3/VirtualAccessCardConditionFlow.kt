/*
 * Maps each ThuziState from upstream to whether its virtual access cards include the configured
 * card id, emitting one Boolean per state. Each collect call subscribes to upstream again, with a
 * fresh inner collector wrapping the given downstream.
 */
package app.conditions3

import com.allevan.thuzi.conditions.VirtualAccessCardCondition
import com.allevan.thuzi.localstorage.ThuziState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VirtualAccessCardConditionFlow(
    private val upstream: Flow<ThuziState>,
    private val conditionData: VirtualAccessCardCondition.VirtualAccessCardConditionData,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(VirtualAccessCardConditionFlowCollector(collector, conditionData))
    }

    private class VirtualAccessCardConditionFlowCollector(
        private val downstream: FlowCollector<Boolean>,
        private val conditionData: VirtualAccessCardCondition.VirtualAccessCardConditionData,
    ) : FlowCollector<ThuziState> {

        override suspend fun emit(value: ThuziState) {
            // A null card list yields false, the same as a list lacking the id.
            downstream.emit(value.virtualAccessCards?.contains(conditionData.cardId) == true)
        }
    }
}
