/*
 * Room data-access interface that inserts a batch of time-slot rows and reads back the rows
 * matching one schedule item id.
 */
package app.timeslot2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
public interface ScheduleDataSource {
    @Insert
    public fun publishItems(items: ArrayList<TimeSlotEntity>)
    @Query("SELECT * FROM TimeSlotEntity WHERE scheduleItemId LIKE :scheduleItemId")
    public fun loadItems(scheduleItemId: Long): List<TimeSlotEntity>?
}
