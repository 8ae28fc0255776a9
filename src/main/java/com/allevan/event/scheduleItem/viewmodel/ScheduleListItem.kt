/*
 * Defines the row kinds of a schedule list: day and time headers that share one title, schedule
 * entries, a button that jumps to a next date, and widget collection blocks. Because the hierarchy
 * is sealed, callers can switch over every row kind exhaustively.
 */
package com.allevan.event.scheduleItem.viewmodel

import com.allevan.event.timeSlot.TimeSlot
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import app.favorites.ItemIdentifiable
import java.time.ZonedDateTime
import timeformat.formatTime

sealed class ScheduleListItem {
    sealed class HeaderItem(val title: String) : ScheduleListItem() {
        data class DayHeaderItem(val day: String) : HeaderItem(day)
        data class TimeHeaderItem(val startTime: String) : HeaderItem(startTime)
    }

    data class ScheduleItem(
        override val itemId: Long,
        val name: String,
        val timeSlot: TimeSlot,
        val stageId: Long?,
        val stageLabel: String?,
        val stageOrder: Int?,
        val photo: String?,
        val isInMySchedule: Boolean,
        val hideEndTime: Boolean,
    ) : ScheduleListItem(), ItemIdentifiable<Long> {
        /**
         * Computed once at construction from timeSlot and hideEndTime, so copy() with new values
         * recomputes it; it is not part of equals.
         */
        val formattedTime: String = timeSlot.formatTime(hideEndTime)
    }

    data class NextDateButton(val label: String, val nextDate: ZonedDateTime) : ScheduleListItem()

    internal data class WidgetCollectionHolder(
        val key: Int,
        val widgets: List<WidgetCollectionView.WidgetItem>,
    ) : ScheduleListItem()
}
