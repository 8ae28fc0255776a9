package com.allevan.core.asset.recipe

import kotlinx.serialization.Serializable

/**
 * The assets recipe's configuration: the event whose files directory keeps the downloads, and the
 * assets the content lists.
 */
@Serializable
data class AssetsConfiguration(
    val eventId: String,
    val assets: List<Asset> = emptyList(),
)
