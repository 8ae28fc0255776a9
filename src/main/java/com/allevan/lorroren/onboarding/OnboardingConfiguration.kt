package com.allevan.lorroren.onboarding

import app.serialization.JsonEncodable
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The app onboarding given by the content: its pages, each shown while its condition set passes. */
@Serializable
data class OnboardingConfiguration(
    val pages: List<OnboardingPageInfo> = emptyList(),
) : JsonEncodable<OnboardingConfiguration> {
    override fun getSerializer(): KSerializer<OnboardingConfiguration> = Companion.serializer()
}
