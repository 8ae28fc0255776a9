/*
 * The Room database definition covering five entity tables and eight DAO accessors. Its companion
 * holds a shared flow of source files, which RoomDatabaseHelper collects to build a new database
 * instance each time a file is published.
 */
package com.allevan.event.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.codec.Converters
import app.content.db.ContentActivityEntity
import app.entities.ScheduleItemDao
import app.entities.ScheduleItemEntity
import app.performers.PerformerEntity
import app.stage.data.StageDao
import app.stage.data.StageEntity
import app.timeslot2.TimeSlotEntity
import config.ConfigDao
import app.content.db.ActivityDao
import kotlinx.coroutines.flow.MutableStateFlow
import notifications.NotificationDao
import app.performers.PerformerRepository
import app.timeslot2.ScheduleDataSource
import search.SearchDao
import java.io.File

/**
 * Version 1 with exportSchema false means Room writes no schema file, and any entity change needs
 * a new version.
 */
@Database(
    entities = [ContentActivityEntity::class, PerformerEntity::class, ScheduleItemEntity::class, TimeSlotEntity::class, StageEntity::class],
    version = 1,
    exportSchema = false,
)
/**
 * Converters lets Room store column types that it cannot map to SQLite by itself.
 */
@TypeConverters(Converters::class)
abstract class EventDatabase : RoomDatabase() {

    abstract fun contentDao(): ActivityDao

    abstract fun bookmarkDao(): PerformerRepository

    abstract fun notificationDao(): NotificationDao

    abstract fun searchDao(): SearchDao

    abstract fun syncDao(): ScheduleDataSource

    abstract fun configDao(): ConfigDao

    abstract fun scheduleItemDao(): ScheduleItemDao

    abstract fun stageDao(): StageDao

    /**
     * The companion holds process-wide state, so every helper observing scope sees the same
     * published file.
     */
    companion object {
        // File to create the database from; null builds it without a source file
        val scope = MutableStateFlow<File?>(null)
    }
}
