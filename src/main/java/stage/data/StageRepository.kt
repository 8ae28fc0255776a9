/*
 * Defines the stage lookup contract: a flow of the stage for an id.
 */
package stage.data

import com.allevan.event.stage.Stage
import kotlinx.coroutines.flow.Flow

interface StageRepository {
    fun getStageForId(stageId: Long): Flow<Stage?>
}
