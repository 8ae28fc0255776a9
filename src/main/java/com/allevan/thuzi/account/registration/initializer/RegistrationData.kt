/*
 * Holds the start-up parameters of the registration feature, encoded to JSON so they can travel
 * inside a FeatureInfo; every field is optional and defaults to null, so callers set only what
 * they need.
 */
package com.allevan.thuzi.account.registration.initializer

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class RegistrationData(
    val onSuccessFeatureInfo: FeatureInfo? = null,
    val registrationUrl: String? = null,
    val analytics: OnboardingPageLayoutData.OnboardingAnalytics? = null,
    val redirectionHash: RedirectionHash? = null,
) : JsonEncodable<RegistrationData> {
    override fun getSerializer() = serializer()
}
