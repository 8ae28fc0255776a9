/*
 * Serializable parameters for the interests picker page: a required title and analytics, and a
 * subtitle that falls back to null when the JSON omits it.
 */
package com.allevan.lorroren.interests

import com.allevan.core.metrics.ScreenNameAnalytics
import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class InterestsData(
    val title: String,
    val subtitle: String? = null,
    val analytics: ScreenNameAnalytics,
) : JsonEncodable<InterestsData> {
    override fun getSerializer(): KSerializer<InterestsData> = serializer()
}
