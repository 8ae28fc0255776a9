/*
 * Serializable parameters for the full-screen media feature: a media name plus screen analytics,
 * decoded from JSON in FullScreenMediaFeature.parseParams.
 */
package com.allevan.lorroren.fullscreenmedia

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class FullScreenMediaData(val name: String, val analytics: ScreenNameAnalytics) : JsonEncodable<FullScreenMediaData> {
    override fun getSerializer(): KSerializer<FullScreenMediaData> = serializer()
}
