/*
 * Room access to stored stages: it inserts a batch, and reads one stage by id, returning null when
 * no row matches.
 */
package app.stage.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/** The stages of the event database. */
@Dao
interface StageDao {
    @Insert
    fun insertAll(stages: ArrayList<StageEntity>)

    @Query("SELECT * FROM StageEntity WHERE id LIKE :id")
    fun getById(id: Long): StageEntity?
}
