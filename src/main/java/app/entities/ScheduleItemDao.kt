package app.entities

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

/** The schedule items of the event database. */
@Dao
interface ScheduleItemDao {
    @Query("SELECT * FROM ScheduleItemEntity WHERE activityId LIKE :activityId")
    fun getForActivity(activityId: Long): List<ScheduleItemEntity>

    /** `SELECT * FROM ScheduleItemEntity WHERE <predicate SQL>` built by the caller. */
    @RawQuery
    fun getForQuery(query: SupportSQLiteQuery): List<ScheduleItemEntity>

    @Query("SELECT * FROM ScheduleItemEntity WHERE id LIKE :id")
    fun getById(id: Long): ScheduleItemEntity?

    @Insert
    fun insertAll(items: List<ScheduleItemEntity>)
}
