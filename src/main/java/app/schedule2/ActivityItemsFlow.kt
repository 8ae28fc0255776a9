/*
 * A cold flow of one activity's schedule items. For each database instance the source emits, the
 * nested collector asks the DAO for that activity's entities, maps each one to a ScheduleItem and
 * forwards the whole list downstream. Nothing is queried until this flow is collected.
 */
package app.schedule2

import app.entities.ScheduleItemEntity
import app.mappers.ScheduleItemMapper
import com.allevan.event.dao.EventDatabase
import com.allevan.event.scheduleItem.ScheduleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityItemsFlow(
    private val source: Flow<EventDatabase>,
    private val activityId: Long,
) : Flow<List<ScheduleItem>> {
    override suspend fun collect(collector: FlowCollector<List<ScheduleItem>>) {
        source.collect(ActivityItemsCollector(collector, activityId))
    }

    private class ActivityItemsCollector<T>(
        private val collector: FlowCollector<List<ScheduleItem>>,
        private val activityId: Long,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // T is inferred as EventDatabase from the source's element type, so this cast holds
            // for every emitted value.
            val entities: List<ScheduleItemEntity> =
                (value as EventDatabase).scheduleItemDao().getForActivity(activityId)
            val items: List<ScheduleItem> = entities.map { ScheduleItemMapper.toScheduleItem(it) }
            collector.emit(items)
        }
    }
}
