package com.allevan.event.stage

import kotlinx.serialization.Serializable

/** A stage of the event database (`StageEntity`). */
@Serializable
data class Stage(
    val id: Long,
    val stageOrder: Int?,
    val name: String,
    val subtitle: String?,
    val stageDetailLink: String?,
    val photos: List<String>,
    val tags: List<String>,
)
