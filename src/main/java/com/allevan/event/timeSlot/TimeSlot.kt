package com.allevan.event.timeSlot

import java.time.ZonedDateTime
import kotlinx.serialization.Serializable
import serializers.ZonedDateTimeSerializer

/** When a schedule item takes place: its day, and its start and end where the content gives them. */
@Serializable
data class TimeSlot(
    val id: Long,
    val scheduleItemId: Long,
    @Serializable(ZonedDateTimeSerializer::class) val dayOfEvent: ZonedDateTime,
    @Serializable(ZonedDateTimeSerializer::class) val startDate: ZonedDateTime?,
    @Serializable(ZonedDateTimeSerializer::class) val endDate: ZonedDateTime?,
)
