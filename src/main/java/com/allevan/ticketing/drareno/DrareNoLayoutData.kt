package com.allevan.ticketing.drareno

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.ticketing.providers.ProviderInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * @param provider Provider Info
 * @param featureLink featureLink
 */
@Serializable
data class DrareNoLayoutData(
    val provider: ProviderInfo,
    val featureLink: String,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
) : JsonEncodable<DrareNoLayoutData> {
    /**
     * Same fields as DrareNoData plus redirectionHash, which buildLayout derives from
     * defaultKey and the provider key id.
     */
    override fun getSerializer(): KSerializer<DrareNoLayoutData> = serializer()
}
