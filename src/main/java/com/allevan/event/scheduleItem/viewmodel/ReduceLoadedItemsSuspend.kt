package com.allevan.event.scheduleItem.viewmodel

import com.allevan.event.data.TimedScheduleItem
import com.allevan.event.timeSlot.TimeSlot
import app.schedule.ScheduleFailure
import kotlinx.coroutines.flow.first

/**
 * Always returns LoadedItemsFromDatabase. A ScheduleFailure yields an empty list, so a failed
 * query looks the same as no results.
 */
suspend fun ReduceLoadedItemsSuspend(reducer: ScheduleReducer, state: ScheduleState): ScheduleAction.LoadedItemsFromDatabase {
    val items = try {
        val dayOfSchedule = state.selectedSchedule.contains(SelectedSchedule.MyInterests)
        val queryData = reducer.buildQuery(dayOfSchedule)
        val scheduleItems = reducer.repository
            .query(queryData)
            .first()
            .run {
                // Keep only the saved items when showing the user's own schedule
                if (state.hasMySchedule()) {
                    // Saved ids are read once per load. Items saved after this point appear on the
                    // next load.
                    val itemsIdSaved = reducer.mySchedule.favorites
                    filter { itemsIdSaved.contains(it.scheduleItem.itemId) }
                } else this
            }
            .run { reducer.prepareItems(this, dayOfSchedule) }
            .map {
                // Move the slot's start and end into the reducer's time zone
                val slot = it.timeSlot
                // The start and the end are both moved into the zone, keeping the same instant.
                val time = slot.startDate?.withZoneSameInstant(reducer.timeZoneProvider.getZoneId())
                val endTime = slot.endDate?.withZoneSameInstant(reducer.timeZoneProvider.getZoneId())
                TimedScheduleItem(it.scheduleItem, TimeSlot(slot.id, slot.scheduleItemId, slot.dayOfEvent, time, endTime), it.stage)
            }
        scheduleItems
    } catch (e: ScheduleFailure) {
         emptyList()
    }
    return ScheduleAction.LoadedItemsFromDatabase(items)
}
