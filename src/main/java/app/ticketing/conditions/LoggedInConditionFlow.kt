/*
 * Maps a login-state flow to booleans that are true when each emitted state equals the expected
 * data.isLoggedIn. On a mismatch it also calls condition.evaluateParsed(data) before emitting
 * false.
 */
package app.ticketing.conditions

import com.allevan.ticketing.providers.calrerel.conditions.CalrerelLoggedInCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoggedInConditionFlow(
	private val upstream: CalrerelLoggedInCondition.LoggedInFlow,
	private val data: CalrerelLoggedInCondition.CalrerelLoggedInConditionData,
	private val condition: CalrerelLoggedInCondition
) : Flow<Boolean> {

	override suspend fun collect(collector: FlowCollector<Boolean>) {
		upstream.collect(LoggedInFlowCollector(collector, data, condition))
	}

	private class LoggedInFlowCollector(
		private val collector: FlowCollector<Boolean>,
		private val data: CalrerelLoggedInCondition.CalrerelLoggedInConditionData,
		private val condition: CalrerelLoggedInCondition
	) : FlowCollector<Boolean> {
		override suspend fun emit(value: Boolean) {
			// For example, value false with isLoggedIn true gives res false, so evaluateParsed
			// runs and false is emitted.
			val res = value == data.isLoggedIn
			if (res.not()) {
				// The result of evaluateParsed is discarded, and the call finishes before the
				// downstream collector sees false.
				condition.evaluateParsed(data)
			}
			collector.emit(res)
		}
	}
}
