/*
 * Serializable input for the interests picker layout, carrying title, subtitle and analytics from
 * InterestsData plus nullable OnboardingPageLayoutData that InterestsPickerPage fills with the
 * page id.
 */
package com.allevan.lorroren.interests

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import app.serialization.JsonEncodable
import kotlinx.serialization.Serializable

@Serializable
data class InterestsLayoutData(
    val title: String,
    val subtitle: String?,
    val analytics: ScreenNameAnalytics,
    val onboardingPageLayoutData: OnboardingPageLayoutData?,
) : JsonEncodable<InterestsLayoutData> {
    override fun getSerializer() = serializer()
}
