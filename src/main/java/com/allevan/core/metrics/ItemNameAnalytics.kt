/*
 * Serializable payload carrying a single item name for analytics events.
 */
package com.allevan.core.metrics

import kotlinx.serialization.Serializable

@Serializable
data class ItemNameAnalytics(
    val itemName: String
)
