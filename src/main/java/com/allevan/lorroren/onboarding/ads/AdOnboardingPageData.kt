/*
 * Holds the decoded parameters of an ad onboarding page: candidate ads plus optional page-level
 * analytics, serialized through its generated kotlinx serializer.
 */
package com.allevan.lorroren.onboarding.ads

import app.serialization.JsonEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AdOnboardingPageData(
    val ads: List<AdOnboardingData>,
    val analytics: Analytics? = null
) : JsonEncodable<AdOnboardingPageData> {
    override fun getSerializer(): KSerializer<AdOnboardingPageData> = serializer()

    @Serializable
    data class Analytics(
        val featureName: String? = null
    )
}
