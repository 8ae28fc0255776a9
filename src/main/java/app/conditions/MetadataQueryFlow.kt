/*
 * Re-evaluates a parsed metadata query each time the metadata StateFlow emits, giving a Boolean
 * flow of its results.
 */
package app.conditions

import com.allevan.core.conditions.MetadataQueryCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** The metadata query's result, again each time the metadata changes. */
class MetadataQueryFlow(
    val metadataFlow: StateFlow<*>,
    val condition: MetadataQueryCondition,
    val parameter: MetadataQueryCondition.MetadataQueryData,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The emitted value is ignored; the StateFlow's current value yields a first result, and
        // collection lasts until cancelled.
        metadataFlow.collect { collector.emit(condition.evaluateParsed(parameter)) }
    }
}
