package com.allevan.lorroren.interests

import com.allevan.core.conditions.ConditionInfo
import app.conditions2.Condition
import app.serialization.JsonEncodable
import app.content3.UrlParamResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kq.LazyInstance as Provider
import kotlinx.serialization.json.JsonElement

/**
 * True while the set read from projectStore is empty, meaning no interest is selected.
 */
internal class NoInterestCondition(private val stateProvider: Provider<UrlParamResolver>): Condition<JsonEncodable<*>>(1) {

    public companion object {
        public val KEY: ConditionInfo.Key = ConditionInfo.Key("LorroRen.NoInterest")
    }

    override fun evaluateDefault(): Boolean {
        // Reads the current set once per call; later changes need flowDefault.
        val state = stateProvider.get().projectStore.interestsStorage.interests.get()
        return state.isEmpty()
    }

    override fun flowDefault(): Flow<Boolean> {
        val state = stateProvider.get().projectStore.interestsStorage.interests.flow
        // Emits one Boolean per upstream set, so equal consecutive results are not filtered out.
        return NoInterestFlow(state)
    }

    // The condition takes no parameters (variant 1), so the parsed forms are never reached.
    override fun evaluateParsed(parsed: JsonEncodable<*>): Boolean = evaluateDefault()

    override fun flowParsed(parsed: JsonEncodable<*>): Flow<Boolean> = flowDefault()

    override fun parse(element: JsonElement): JsonEncodable<*> = error("LorroRen.NoInterest takes no parameters")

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
