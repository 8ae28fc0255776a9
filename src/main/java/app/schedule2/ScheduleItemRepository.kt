package app.schedule2

import app.filtering.FilterContext
import com.allevan.event.scheduleItem.ScheduleItem
import com.allevan.lorroren.filtering.FilteringPredicate
import app.screens.FilterableSource
import kotlinx.coroutines.flow.Flow

interface ScheduleItemRepository : FilterableSource<ScheduleItem> {
    fun getScheduleItemById(id: Long): Flow<ScheduleItem?>
    fun getScheduleItemsForActivity(activityId: Long): Flow<List<ScheduleItem>>
    fun getScheduleItemsByWhere(where: String?): Flow<List<ScheduleItem>>

    override fun filter(predicate: FilteringPredicate?, context: FilterContext): Any {
        // A null predicate, or a null SQL condition, passes null on. The database repository turns
        // that into a query without a WHERE clause.
        val predicateQuery: String? = predicate?.compute(jr.z_2.s)?.sqlCondition()
        return getScheduleItemsByWhere(predicateQuery)
    }
}
