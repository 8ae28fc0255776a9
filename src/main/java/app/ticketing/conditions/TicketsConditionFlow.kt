/*
 * Collector that reduces each ticket list to one boolean through condition.hasMatchingTicket with
 * a fixed parameter, then emits it to the collector held in upstream.
 */
package app.ticketing.conditions

import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.providers.calrerel.conditions.CalrerelTicketsCondition
import kotlinx.coroutines.flow.FlowCollector

internal class TicketsConditionFlow(
	private val upstream: FlowCollector<Boolean>,
	private val condition: CalrerelTicketsCondition,
	private val parameter: CalrerelTicketsCondition.CalrerelTicketsConditionParameter
) : FlowCollector<List<Ticket>> {
	override suspend fun emit(value: List<Ticket>) {
		upstream.emit(condition.hasMatchingTicket(value, parameter))
	}
}
