/*
 * Carries registration parameters as a command data object whose four fields are all optional.
 */
package com.allevan.thuzi.registration.initializer

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import commanddata.CommandData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so an empty JSON object decodes to an instance with nothing set.
 */
@Serializable
data class RegistrationData(
    val onSuccessFeatureInfo: FeatureInfo? = null,
    val registrationUrl: String? = null,
    val analytics: OnboardingPageLayoutData.OnboardingAnalytics? = null,
    val redirectionHash: RedirectionHash? = null,
) : CommandData<RegistrationData> {
    override fun getSerializer(): KSerializer<RegistrationData> = serializer()
}
