/*
 * Turns a flow of performer-id sets into a flow of booleans that tell whether one performer is
 * among them. Each collect starts a new collection of the upstream flow and wraps the downstream
 * collector. Each upstream set therefore produces exactly one emitted value, and repeated values
 * are not removed.
 */
package app.performers.filter

import com.allevan.event.performers.conditions.IsInMyPerformersCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits, for every set of my performers coming from [upstream], whether it contains the performer of [performersData].
 */
class PerformersFilter(
    private val upstream: Flow<Set<String>>,
    private val performersData: IsInMyPerformersCondition.MyPerformersData,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PerformersFlowCollector(collector, performersData))
    }

    private class PerformersFlowCollector<T>(
        private val collector: FlowCollector<T>,
        private val performersData: IsInMyPerformersCondition.MyPerformersData,
    ) : FlowCollector<Set<String>> {

        override suspend fun emit(value: Set<String>) {
            // An empty set yields false.
            collector.emit((performersData.performerId in value) as T)
        }
    }
}
