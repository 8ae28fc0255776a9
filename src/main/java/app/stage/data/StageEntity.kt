package app.stage.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the event database's `StageEntity` table. */
@Entity(tableName = "StageEntity")
data class StageEntity(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val stageOrder: Int?,
    @JvmField val name: String,
    @JvmField val subtitle: String?,
    @JvmField val stageDetailLink: String?,
    @JvmField val photos: List<String>,
    @JvmField val tags: List<String>,
)
