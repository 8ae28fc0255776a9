/*
 * Turns a flow of interest id sets into InterestsUpdated list events, one event per upstream set
 * and in the same order, by collecting the upstream through a wrapping collector.
 */
package app.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InterestsFlow(
    private val upstream: Flow<Set<String>>)
    : Flow<InterestsUpdated> {
         private class InterestsFlowCollector(
             private val downstream: FlowCollector<InterestsUpdated>):FlowCollector<Any>{
                 override suspend fun emit(value: Any){
                     // Unchecked cast: each upstream value is assumed to be a Set<String>.
                     downstream.emit(InterestsUpdated(value as Set<String>))
                 }
         }

    override suspend fun collect(collector: FlowCollector<InterestsUpdated>) {
        upstream.collect(InterestsFlowCollector(collector))
    }
}
