package com.allevan.event.scheduleItem

import app.favorites.ItemIdentifiable
import app.screens.FilterableSource
import kotlinx.serialization.Serializable

/** A schedule item of the event database (`ScheduleItemEntity`): an activity's session on a stage. */
@Serializable
data class ScheduleItem(
    override val itemId: Long,
    val activityId: Long,
    val stageId: Long?,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val photos: List<String>,
    val tags: List<String>,
    val performerIds: List<String>,
) : ItemIdentifiable<Long>, FilterableSource.FilterItem<Long>
