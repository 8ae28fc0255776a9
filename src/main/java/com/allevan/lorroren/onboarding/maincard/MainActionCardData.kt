package com.allevan.lorroren.onboarding.maincard

import app.serialization.JsonEncodable
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The main action card page's params as the content gives them: {title, text, backgroundImage, mainButton?, skipButton?, analytics?}. */
@Serializable
data class MainActionCardData(
    val title: String,
    val text: String,
    val backgroundImage: String,
    val mainButton: MainActionCardDataActionButton? = null,
    val skipButton: MainActionCardDataActionButton? = null,
    val analytics: OnboardingPageLayoutData.OnboardingAnalytics? = null,
) : JsonEncodable<MainActionCardData> {
    override fun getSerializer(): KSerializer<MainActionCardData> = Companion.serializer()
}
