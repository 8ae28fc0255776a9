package com.allevan.lorroren.onboarding.ads

import app.serialization.JsonEncodable
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The picked ad as its page shows it: image, label, seconds before it closes, link on tap. */
@Serializable
data class AdOnboardingLayoutData(
    val analytics: Analytics,
    val image: String,
    val accessibilityLabel: String,
    val autoCloseTimeout: Int,
    val onTap: String? = null,
    val onboardingPageLayoutData: OnboardingPageLayoutData,
) : JsonEncodable<AdOnboardingLayoutData> {
    override fun getSerializer(): KSerializer<AdOnboardingLayoutData> = serializer()

    /** The ad's item name and id; featureName names the onboarding ("X Onboarding"). */
    @Serializable
    data class Analytics(
        val itemName: String,
        val itemId: String,
        val featureName: String? = null,
    )
}
