package com.allevan.lorroren.interests

import com.allevan.core.conditions.ConditionInfo
import conditions.ConditionBase
import app.content3.UrlParamResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import provider.Provider
import util.wrapObservable

/**
 * True while the set read from projectStore is empty, meaning no interest is selected.
 */
internal class NoInterestCondition(private val stateProvider: Provider<UrlParamResolver>): ConditionBase(1) {

    public companion object {
        public val KEY: ConditionInfo.Key = ConditionInfo.Key("LorroRen.NoInterest")
    }

    override fun evaluateDefault(): Boolean {
        // Reads the current set once per call; later changes need flowDefault.
        val state = wrapObservable(stateProvider.get().projectStore).observe().currentValue()
        return state.isEmpty()
    }

    override fun flowDefault(): Flow<Boolean> {
        val state = wrapObservable(stateProvider.get().projectStore).observe().flow
        // Emits one Boolean per upstream set, so equal consecutive results are not filtered out.
        return NoInterestFlow(state)
    }

    /**
     * A Flow mapper that emits a Boolean value indicating whether
     * the emitted set of interests is empty.
     */
    private class NoInterestFlow(
        private val flow: Flow<Set<String>>,
    ) : Flow<Boolean> {
        /**
         * Cold: each collect subscribes to the upstream flow again.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            flow.collect(NoInterestFlowMapper(collector))

        /**
         * A FlowCollector wrapper that maps each set emitted by the [flow] variable
         * to whether it is empty, then emits the result to the underlying [collector].
         */
        private class NoInterestFlowMapper(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<Set<String>> {
            override suspend fun emit(value: Set<String>) {
                val hasNoInterest = value.isEmpty()
                collector.emit(hasNoInterest)
            }
        }
    }
}
