package com.allevan.lorroren.multiproject

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The project switcher as its page shows it: the projects to pick from; onboarding data only as an onboarding page. */
@Serializable
data class NorriTiaLayoutData(
    val projects: List<ProjectSwitchingLayoutData.Project>,
    val analytics: ScreenNameAnalytics? = null,
    val onboardingPageLayoutData: OnboardingPageLayoutData? = null,
) : JsonEncodable<NorriTiaLayoutData> {
    override fun getSerializer(): KSerializer<NorriTiaLayoutData> = serializer()
}
