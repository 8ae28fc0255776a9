package app.schedule2

import com.allevan.event.scheduleItem.ScheduleItem
import com.allevan.lorroren.filtering.FilteringPredicate
import app.screens.FilterableSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

interface ScheduleItemRepository : FilterableSource<ScheduleItem> {
    fun getScheduleItemById(id: Long): Flow<ScheduleItem?>
    fun getScheduleItemsForActivity(activityId: Long): Flow<List<ScheduleItem>>
    fun getScheduleItemsByWhere(where: String?): Flow<List<ScheduleItem>>

    override suspend fun filter(predicate: FilteringPredicate?): Flow<List<ScheduleItem>> {
        // A null predicate passes every item. The predicate has no SQL form: it tests each item's tags.
        val predicateQuery = predicate?.compute(emptyMap())?.predicate()
        return getScheduleItemsByWhere(null).map { items -> items.filter { predicateQuery?.test(it.tags) ?: true } }
    }
}
