package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the event database's `ScheduleItemEntity` table. */
@Entity(tableName = "ScheduleItemEntity")
data class ScheduleItemEntity(
    @PrimaryKey val id: Long,
    val activityId: Long,
    val stageId: Long?,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val photos: List<String>,
    val tags: List<String>,
    val performerIds: List<String>,
)
