/*
 * Room table row for one time slot, linked to a schedule item by id, storing its day and optional
 * start and end as text columns.
 */
package app.timeslot2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TimeSlotEntity")
public data class TimeSlotEntity(
    @PrimaryKey val id: Long,
    val scheduleItemId: Long,
    @ColumnInfo(name = "dayOfEvent") val dayOfEventText: String,
    @ColumnInfo(name = "startDate") val startDateText: String?,
    @ColumnInfo(name = "endDate") val endDateText: String?
)
