/*
 * Carries everything the Fanscan screen needs, including its redirection hash, as one serializable
 * value built by FanscanFeature.buildLayout.
 */
package com.allevan.thuzi.fanscan

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class FanscanLayoutData(
    val checkinUrl: String,
    val analytics: ScreenNameAnalytics,
    val successPage: SuccessPage?,
    val redirectionHash: RedirectionHash,
) : JsonEncodable<FanscanLayoutData> {
    /**
     * Returns the generated serializer so JsonEncodable callers can encode this type.
     */
    override fun getSerializer(): KSerializer<FanscanLayoutData> = serializer()
}
