/*
 * Turns each emitted set of interest ids into whether it holds this condition's interestId, and
 * passes that on upstream.
 */
package interests.bindings

import com.allevan.lorroren.interests.IsAnInterestCondition
import kotlinx.coroutines.flow.FlowCollector

class InterestFilterCollector<T>(
    private val upstream: FlowCollector<T>,
    private val interestData: IsAnInterestCondition.InterestData
) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        // The Boolean is cast unchecked to T, so upstream must accept Boolean values.
        upstream.emit(value.contains(interestData.interestId) as T)
    }
}
