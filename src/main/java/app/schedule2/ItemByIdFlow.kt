/*
 * Wraps a database stream so that each database it emits becomes one by-id lookup through
 * ItemByIdCollector. Nothing runs until collection.
 */
package app.schedule2

import com.allevan.event.dao.EventDatabase
import com.allevan.event.scheduleItem.ScheduleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemByIdFlow(
    private val source: Flow<EventDatabase>,
    private val id: Long,
) : Flow<ScheduleItem?> {
    override suspend fun collect(collector: FlowCollector<ScheduleItem?>) {
        source.collect(ItemByIdCollector(collector, id))
    }
}
