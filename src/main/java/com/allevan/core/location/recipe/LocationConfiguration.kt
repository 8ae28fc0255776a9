package com.allevan.core.location.recipe

import kotlinx.serialization.Serializable

/**
 * The content's location configuration: the regions to monitor and the accuracy asked for.
 */
@Serializable
data class LocationConfiguration(
    val accuracy: Accuracy? = null,
    val regions: List<Region> = emptyList(),
)
