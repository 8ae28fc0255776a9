/*
 * Adapts a source flow plus a condition and its parameter into a Flow<Boolean>. Each subclass
 * wraps the downstream collector in a condition-specific collector that turns every upstream value
 * into one boolean. Tickets handles ticket lists through TicketsConditionFlow, and CustomAnswer
 * accepts any element type through CustomAnswerConditionFlow. The flow is cold: every collect call
 * collects upstream again with a new wrapper.
 */
package app.ticketing.conditions

import app.conditions2.Condition
import app.conditions3.CustomAnswerConditionFlow
import app.serialization.JsonEncodable
import com.allevan.ticketing.models.Ticket
import com.allevan.thuzi.conditions.CustomAnswerCondition
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelTicketsCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * T is the upstream element type, C the condition and P its parameter type, so each subclass fixes
 * which condition may pair with which parameter.
 */
sealed class ConditionFlowSwitch<T, C : Condition<*>, P : JsonEncodable<*>>(
	protected val upstream: Flow<T>,
	protected val condition: C,
	protected val parameter: P
) : Flow<Boolean> {

	internal class Tickets(
		upstream: Flow<List<Ticket>>,
		condition: CalrerelTicketsCondition,
		parameter: CalrerelTicketsCondition.CalrerelTicketsConditionParameter
	) : ConditionFlowSwitch<List<Ticket>, CalrerelTicketsCondition, CalrerelTicketsCondition.CalrerelTicketsConditionParameter>(
		upstream, condition, parameter
	) {
		override suspend fun collect(collector: FlowCollector<Boolean>) {
			// Each ticket list emitted upstream yields exactly one boolean downstream.
			upstream.collect(TicketsConditionFlow(collector, condition, parameter))
		}
	}

	internal class CustomAnswer<T>(
		upstream: Flow<T>,
		condition: CustomAnswerCondition,
		parameter: CustomAnswerCondition.CustomAnswerConditionData
	) : ConditionFlowSwitch<T, CustomAnswerCondition, CustomAnswerCondition.CustomAnswerConditionData>(
		upstream, condition, parameter
	) {
		override suspend fun collect(collector: FlowCollector<Boolean>) {
			upstream.collect(CustomAnswerConditionFlow(collector, condition, parameter))
		}
	}
}
