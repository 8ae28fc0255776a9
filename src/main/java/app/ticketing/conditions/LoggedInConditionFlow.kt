package app.ticketing.conditions

import app.links.LinkHandler
import app.locator.ServiceLocator
import app.reporting.Reporter
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelLoggedInCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoggedInConditionFlow(
	private val upstream: CalrerelLoggedInCondition.LoggedInFlow,
	private val data: CalrerelLoggedInCondition.CalrerelLoggedInConditionData,
	private val condition: CalrerelLoggedInCondition
) : Flow<Boolean> {

	/**
	 * Each collect wraps the given collector, so every collector gets upstream values mapped to
	 * whether they equal data.loggedIn.
	 */
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		upstream.collect(LoggedInFlowCollector(collector, data, condition))
	}

	private class LoggedInFlowCollector(
		private val collector: FlowCollector<Boolean>,
		private val data: CalrerelLoggedInCondition.CalrerelLoggedInConditionData,
		private val condition: CalrerelLoggedInCondition
	) : FlowCollector<Boolean> {
		override suspend fun emit(value: Boolean) {
			val res = value == data.loggedIn
			// On a mismatch the report runs before false is emitted downstream.
			if (res.not()) {
				Reporter.of(ServiceLocator.resolve<LinkHandler>(condition.container).target)
					.current()
					.report(null)
			}
			collector.emit(res)
		}
	}
}
