/*
 * Declares the Room queries for ContentActivityEntity rows: lookup by id, reading every row,
 * running a caller-built raw query, and inserting a batch.
 */
package app.content.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface ActivityDao {
    @Query("SELECT * FROM ContentActivityEntity WHERE id LIKE :id")
    fun findById(id: Long): ContentActivityEntity?

    @Query("SELECT * FROM ContentActivityEntity")
    fun getAll(): List<ContentActivityEntity>

    @RawQuery
    fun query(query: SupportSQLiteQuery): List<ContentActivityEntity>

    @Insert
    fun insertAll(contents: ArrayList<ContentActivityEntity>)
}
