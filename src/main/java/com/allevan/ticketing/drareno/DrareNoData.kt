/*
 * Holds the deep-link parameters that the DrareNo feature decodes: the provider, the feature link
 * and the screen analytics.
 */
package com.allevan.ticketing.drareno

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.ticketing.providers.ProviderInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * @param provider Provider Info
 * @param featureLink featureLink
 */
@Serializable
data class DrareNoData(
    val provider: ProviderInfo,
    val featureLink: String,
    val analytics: ScreenNameAnalytics,
) : JsonEncodable<DrareNoData> {
    /**
     * Returns the generated serializer, the same one that DrareNoFeature.parseParams decodes with.
     */
    override fun getSerializer(): KSerializer<DrareNoData> = serializer()
}
