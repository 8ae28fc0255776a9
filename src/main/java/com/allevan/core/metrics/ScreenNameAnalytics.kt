package com.allevan.core.metrics

import kotlinx.serialization.Serializable

/**
 * Serializes to an object with a single, non-nullable screenName key.
 */
@Serializable
data class ScreenNameAnalytics(
    val screenName: String
)
