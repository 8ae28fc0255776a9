/*
 * Serves stage lookups from the database, turning each database the supplier emits into the stage
 * with the requested id, or null.
 */
package stage.data

import com.allevan.event.stage.Stage
import suppliers.DatabaseSupplier as DatabaseProvider
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

class DatabaseStageRepository(
    private val databaseProvider: DatabaseProvider,
    private val backgroundContext: CoroutineContext
) : StageRepository {
    override fun getStageForId(stageId: Long): Flow<Stage?> {
        // Null databases are dropped before lookup, and flowOn moves the DAO queries and mapping
        // onto backgroundContext instead of the collector's context.
        return StageForIdFlow(databaseProvider.get().filterNotNull(), stageId)
            .flowOn(backgroundContext)
    }
}
