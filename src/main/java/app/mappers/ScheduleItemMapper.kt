/*
 * Copies event database rows into the schedule's ScheduleItem and Stage models field by field,
 * with no value changed.
 */
package app.mappers

import app.entities.ScheduleItemEntity
import app.stage.data.StageEntity
import com.allevan.event.scheduleItem.ScheduleItem
import com.allevan.event.stage.Stage

/** Rows of the event database to the schedule's models. */
object ScheduleItemMapper {
    fun toScheduleItem(entity: ScheduleItemEntity): ScheduleItem = with(entity) {
        // The arguments are positional, so their order must match the model's constructor.
        ScheduleItem(id, activityId, stageId, name, subtitle, description, photos, tags, performerIds)
    }

    fun toStage(entity: StageEntity): Stage = with(entity) {
        Stage(id, stageOrder, name, subtitle, stageDetailLink, photos, tags)
    }
}
