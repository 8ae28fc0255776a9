package search

import androidx.room.Dao

/** A DAO of the event database; no caller names one of its queries, so it declares none. */
@Dao
interface SearchDao
