/*
 * Pairs a schedule item with its time slot and an optional stage.
 */
package com.allevan.event.data

import com.allevan.event.scheduleItem.ScheduleItem
import com.allevan.event.stage.Stage
import com.allevan.event.timeSlot.TimeSlot
import kotlinx.serialization.Serializable

/**
 * A missing stage decodes as null.
 */
@Serializable
data class TimedScheduleItem(
    val scheduleItem: ScheduleItem,
    val timeSlot: TimeSlot,
    val stage: Stage? = null,
)
