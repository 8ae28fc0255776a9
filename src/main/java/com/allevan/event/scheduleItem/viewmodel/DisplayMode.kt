package com.allevan.event.scheduleItem.viewmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How the schedule pages its items (content names "daily", "monthly"); DAILY is ScheduleFeature's default. */
@Serializable
enum class DisplayMode {
    @SerialName("daily") DAILY,
    @SerialName("monthly") MONTHLY,
}
