package com.allevan.event.scheduleItem.viewmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The schedule's two views: the day's list, or the stage timeline (content names "list", "timeline"). */
@Serializable
enum class SelectedView {
    @SerialName("list") List,
    @SerialName("timeline") Timeline,
}
