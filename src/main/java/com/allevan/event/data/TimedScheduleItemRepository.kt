package com.allevan.event.data

import androidx.sqlite.db.SimpleSQLiteQuery
import app.mappers.ScheduleItemMapper
import app.timeslot.toTimeSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import suppliers.DatabaseSupplier

/**
 * The schedule items of the event database with their time slots and stages: one [TimedScheduleItem] per time slot,
 * in time order (start, else day), then stage order and name. Read again for every database the supplier builds.
 */
class TimedScheduleItemRepository(private val database: DatabaseSupplier) {

    /** [where] is an SQL condition on `ScheduleItemEntity` (null: every item). */
    fun query(where: String?): Flow<List<TimedScheduleItem>> =
        database.get().filterNotNull().map { db ->
            val query = SimpleSQLiteQuery("SELECT * FROM ScheduleItemEntity ${where?.let { "WHERE $it" } ?: ""}")
            db.scheduleItemDao().getForQuery(query).flatMap { entity ->
                val item = ScheduleItemMapper.toScheduleItem(entity)
                val stage = entity.stageId?.let { db.stageDao().getById(it) }?.let(ScheduleItemMapper::toStage)
                db.syncDao().loadItems(entity.id).orEmpty().map { TimedScheduleItem(item, it.toTimeSlot(), stage) }
            }.sortedWith(
                compareBy<TimedScheduleItem> { (it.timeSlot.startDate ?: it.timeSlot.dayOfEvent).toInstant() }
                    .thenBy { it.stage?.stageOrder ?: Int.MAX_VALUE }
                    .thenBy { it.scheduleItem.name },
            )
        }.flowOn(Dispatchers.IO)

    /** The timed items of the schedule items [ids] (the reminders' My Schedule items). */
    fun getFilteredTimedItems(ids: List<Long>): Flow<List<TimedScheduleItem>> =
        query("id IN (${ids.joinToString(",")})")
}
