/*
 * Room data-access interface that inserts performer rows, runs a caller-built raw query, reads the
 * whole table, or finds one row by id, returning null when it is absent.
 */
package app.performers

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery as LoadParams

@Dao
interface PerformerRepository {
    /**
     * With no conflict strategy given, Room aborts the insert on a duplicate id.
     */
    @Insert
    fun saveAll(performers: ArrayList<PerformerEntity>)
    @RawQuery
    fun loadAll(params: LoadParams): List<PerformerEntity>
    @Query("SELECT * FROM PerformerEntity")
    fun getAll(): List<PerformerEntity>
    @Query("SELECT * FROM PerformerEntity WHERE id = :id")
    fun findById(id: String): PerformerEntity?
}
