/*
 * For each database the upstream emits, looks up one schedule item by id and emits it mapped. When
 * no row matches, it emits null, so downstream sees a missing item as null rather than no
 * emission.
 */
package app.schedule2

import app.entities.ScheduleItemEntity
import app.mappers.ScheduleItemMapper
import com.allevan.event.dao.EventDatabase
import com.allevan.event.scheduleItem.ScheduleItem
import kotlinx.coroutines.flow.FlowCollector

class ItemByIdCollector<T>(
    private val collector: FlowCollector<ScheduleItem?>,
    private val id: Long,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val entity: ScheduleItemEntity? = (value as EventDatabase).scheduleItemDao().getById(id)
        val item: ScheduleItem? = entity?.let { ScheduleItemMapper.toScheduleItem(it) }
        collector.emit(item)
    }
}
