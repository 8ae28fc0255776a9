package com.allevan.thuzi.account.registration.model

import app.serialization.JsonEncodable
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The registration screen's data: the page to load (null: the configuration's activation page), the feature shown
 * once the attendee is registered, the onboarding page it completes (null when shown as a feature), analytics.
 */
@Serializable
data class RegistrationLayoutData(
    @JvmField val id: String,
    val registrationUrl: String? = null,
    @JvmField val featureInfo: FeatureInfo? = null,
    val onboardingPageLayoutData: OnboardingPageLayoutData? = null,
    val redirectionHash: RedirectionHash? = null,
) : JsonEncodable<RegistrationLayoutData> {

    /** The analytics of the feature shown after the registration, read from its params. */
    @Serializable
    data class Params(
        @JvmField val analytics: ScreenNameAnalytics? = null,
    ) : JsonEncodable<Params> {
        override fun getSerializer(): KSerializer<Params> = serializer()
    }

    override fun getSerializer(): KSerializer<RegistrationLayoutData> = serializer()
}
