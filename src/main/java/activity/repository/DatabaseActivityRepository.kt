/*
 * Repository over the database supplier. Each method takes the supplier's database flow and drops
 * nulls, so the wrapping flow only ever sees a database. It then wraps that flow in one that
 * queries on every database emitted, and moves the upstream work onto backgroundContext with
 * flowOn.
 */
package activity.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import suppliers.DatabaseSupplier as DatabaseProvider
import app.modules.event.Activity2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class DatabaseActivityRepository(
    private val databaseProvider: DatabaseProvider,
    private val backgroundContext: CoroutineContext
) : ActivityRepository {

    override fun getActivityById(
        id: Long
    ): Flow<Activity2?> {
        return databaseProvider
            .get().filterNotNull()
            .let { database ->
                ActivityByIdFlow(database, id)
            }.flowOn(backgroundContext)
    }

    override fun getActivitiesForTags(
        where: String?
    ): Flow<List<Activity2>> {
        // The where text is appended as written after WHERE. For example, "x = 1" gives SELECT *
        // FROM ContentActivityEntity WHERE x = 1, and null gives the bare SELECT. The final 0
        // picks FilterFlow's query branch.
        return databaseProvider
            .get().filterNotNull()
            .let { database ->
                FilterFlow(
                    database, SimpleSQLiteQuery("SELECT * FROM ContentActivityEntity ${where?.let {
                        "WHERE $it"
                    }.orEmpty()}"),0)
            }.flowOn(backgroundContext)
    }

    override fun getActivities(
    ): Flow<List<Activity2>> {
        return databaseProvider
            .get().filterNotNull()
            .let { database ->
                ActivityListFlow(database)
            }.flowOn(backgroundContext)
    }
}
