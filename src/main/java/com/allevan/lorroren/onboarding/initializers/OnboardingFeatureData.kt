package com.allevan.lorroren.onboarding.initializers

import app.serialization.JsonEncodable
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The onboarding feature's params: its pages and the identifier of its redirection. */
@Serializable
data class OnboardingFeatureData(
    val pages: List<OnboardingPageInfo>,
    val redirectionId: String? = null,
) : JsonEncodable<OnboardingFeatureData> {
    override fun getSerializer(): KSerializer<OnboardingFeatureData> = Companion.serializer()
}
