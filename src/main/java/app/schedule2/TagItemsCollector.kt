/*
 * Runs the stored raw query against each emitted database and emits every resulting row as a
 * ScheduleItem. An empty result emits an empty list rather than being skipped, and the same query
 * object is reused for every emission.
 */
package app.schedule2

import androidx.sqlite.db.SimpleSQLiteQuery
import app.entities.ScheduleItemEntity
import app.mappers.ScheduleItemMapper
import com.allevan.event.dao.EventDatabase
import com.allevan.event.scheduleItem.ScheduleItem
import kotlinx.coroutines.flow.FlowCollector

class TagItemsCollector<T>(
    private val collector: FlowCollector<List<ScheduleItem>>,
    private val query: SimpleSQLiteQuery,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val entities: List<ScheduleItemEntity> = (value as EventDatabase).scheduleItemDao().getForQuery(query)
        val items: List<ScheduleItem> = entities.map { ScheduleItemMapper.toScheduleItem(it) }
        collector.emit(items)
    }
}
