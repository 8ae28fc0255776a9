/*
 * Serializable data given to FullScreenMediaFragment: the media name, its analytics, and the
 * redirection hash built from FEATURE_KEY and that name.
 */
package com.allevan.lorroren.fullscreenmedia

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class FullScreenMediaLayoutData(
    val mediaName: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash
) : JsonEncodable<FullScreenMediaLayoutData> {
    override fun getSerializer() = serializer()
}
