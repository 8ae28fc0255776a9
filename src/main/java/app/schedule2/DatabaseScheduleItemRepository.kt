/*
 * Serves schedule item queries as flows over the provider's database stream. Null databases are
 * dropped first, and flowOn moves the upstream DAO work onto backgroundContext. Each call builds a
 * new cold flow, and every later database emission re-runs its query.
 */
package app.schedule2

import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.flow.filterNotNull
import suppliers.DatabaseSupplier as DatabaseProvider
import com.allevan.event.scheduleItem.ScheduleItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

class DatabaseScheduleItemRepository(
    private val databaseProvider: DatabaseProvider,
    private val backgroundContext: CoroutineContext,
) : ScheduleItemRepository {
    override fun getScheduleItemById(id: Long): Flow<ScheduleItem?> {
        val databaseFlow = databaseProvider.get().filterNotNull()
        return ItemByIdFlow(databaseFlow, id)
            .flowOn(backgroundContext)
    }

    override fun getScheduleItemsForActivity(activityId: Long): Flow<List<ScheduleItem>> {
        val databaseFlow = databaseProvider.get().filterNotNull()
        return ActivityItemsFlow(databaseFlow, activityId)
            .flowOn(backgroundContext)
    }

    override fun getScheduleItemsByWhere(where: String?): Flow<List<ScheduleItem>> {
        // The where text is inserted as given, with no bind arguments. For example, "day = 2"
        // becomes "SELECT * FROM ScheduleItemEntity WHERE day = 2", and null selects every row.
        val query = SimpleSQLiteQuery(
            "SELECT * FROM ScheduleItemEntity ${where?.let { "WHERE $it" } ?: ""}",
        )
        val databaseFlow = databaseProvider.get().filterNotNull()
        return QueryItemsFlow(databaseFlow, query)
            .flowOn(backgroundContext)
    }
}
