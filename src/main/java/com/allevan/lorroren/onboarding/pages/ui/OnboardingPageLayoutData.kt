package com.allevan.lorroren.onboarding.pages.ui

import kotlinx.serialization.Serializable

/** What every onboarding page's layout carries: the id it completes and its analytics. */
@Serializable
data class OnboardingPageLayoutData(
    val pageId: String,
    val analytics: OnboardingAnalytics? = null,
) {
    /** The analytics of an onboarding page as the content gives them; featureName names the onboarding ("X Onboarding"). */
    @Serializable
    data class OnboardingAnalytics(
        val featureName: String? = null,
    )
}
