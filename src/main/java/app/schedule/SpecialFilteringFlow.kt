/*
 * Turns a shared stream of computed filtering predicates into bare Unit signals, so collectors
 * learn that a predicate was computed but not which one. Because the source is a SharedFlow,
 * collecting this flow does not complete on its own and runs until cancelled.
 */
package app.schedule

import com.allevan.lorroren.filtering.FilteringPredicate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

// Emits Unit for every computed filtering predicate of the source.
class SpecialFilteringFlow(
    private val source: SharedFlow<FilteringPredicate.FilteringPredicateComputed>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(SpecialFilteringFlowCollector(collector))
    }

    class SpecialFilteringFlowCollector(
        private val collector: FlowCollector<Unit>,
    ) : FlowCollector<FilteringPredicate.FilteringPredicateComputed> {
        /**
         * The predicate value is discarded; only its arrival is passed on, once per source
         * emission.
         */
        override suspend fun emit(value: FilteringPredicate.FilteringPredicateComputed) =
            collector.emit(Unit)
    }
}
