package app.content.db

import androidx.sqlite.db.SupportSQLiteQuery

interface ActivityDao {
    fun findById(id: Long): ContentActivityEntity?

    fun getAll(): ArrayList<ContentActivityEntity>

    /**
     * Runs caller-built SQL; each row must include name, photos and tags columns.
     */
    fun query(query: SupportSQLiteQuery): ArrayList<ContentActivityEntity>

    fun insertAll(contents: ArrayList<ContentActivityEntity>)
}
