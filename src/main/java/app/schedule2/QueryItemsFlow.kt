/*
 * Turns each database emitted by the source into the result of one fixed raw query, which
 * TagItemsCollector runs and maps, so one list is emitted per database.
 */
package app.schedule2

import androidx.sqlite.db.SimpleSQLiteQuery
import com.allevan.event.dao.EventDatabase
import com.allevan.event.scheduleItem.ScheduleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryItemsFlow(
    private val source: Flow<EventDatabase>,
    private val query: SimpleSQLiteQuery,
) : Flow<List<ScheduleItem>> {
    override suspend fun collect(collector: FlowCollector<List<ScheduleItem>>) {
        source.collect(TagItemsCollector(collector, query))
    }
}
