package com.allevan.event.dao

import androidx.room.RoomDatabase
import config.ConfigDao
import app.content.db.ActivityDao
import kotlinx.coroutines.flow.MutableStateFlow
import notifications.NotificationDao
import app.performers.PerformerRepository
import app.timeslot2.ScheduleDataSource
import search.SearchDao
import java.io.File

/**
 * RoomDatabaseHelper builds instances of this, rebuilding whenever the file in the companion flow
 * changes.
 */
abstract class EventDatabase : RoomDatabase() {

    abstract fun contentDao(): ActivityDao

    abstract fun bookmarkDao(): PerformerRepository

    abstract fun notificationDao(): NotificationDao

    abstract fun searchDao(): SearchDao

    abstract fun syncDao(): ScheduleDataSource

    abstract fun configDao(): ConfigDao

    /**
     * Process-wide; each new value makes collectors build another database.
     */
    companion object {
        // File to create the database from; null builds it without a source file
        val scope = MutableStateFlow<File?>(null)
    }
}
