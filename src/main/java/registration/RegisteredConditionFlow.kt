package registration

import com.allevan.thuzi.account.registration.ThuziRegisteredCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits, for each upstream value, whether it matches the expected registration state.
class RegisteredConditionFlow(
    val upstream: Flow<Boolean>,
    val conditionData: ThuziRegisteredCondition.ThuziRegisteredConditionData,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            // Emits once for every upstream value, repeats included, and ends or fails when
            // upstream does.
            collector.emit(it == conditionData.isRegistered)
        }
    }
}
