package stage.data

import com.allevan.event.dao.EventDatabase
import com.allevan.event.stage.Stage
import app.mappers.ScheduleItemMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every database emission to the stage with the given id, or null if there is none.
internal class StageForIdFlow(
    private val source: Flow<EventDatabase>,
    private val stageId: Long
) : Flow<Stage?> {
    override suspend fun collect(collector: FlowCollector<Stage?>) {
        // Runs the stage lookup again for each database emission, so each new database brings a
        // fresh value.
        source.collect { database ->
            val entity = database.stageDao().getById(stageId)
            val stage = if (entity != null) {
                ScheduleItemMapper.toStage(entity)
            } else {
                null
            }
            // Null is emitted rather than skipped, so collectors see when the stage is absent.
            collector.emit(stage)
        }
    }
}
