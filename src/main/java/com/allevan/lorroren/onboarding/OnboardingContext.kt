/*
 * A serializable onboarding context holding the pages to show, an optional redirection hash and
 * feature, and a flag for app-level onboarding.
 */
package com.allevan.lorroren.onboarding

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

/**
 * Fields with defaults decode as null when absent, but input missing pages or isAppOnboarding
 * fails to decode.
 */
@Serializable
internal data class OnboardingContext(
    val redirectionHash: RedirectionHash? = null,
    val pages: List<OnboardingPageInfo>,
    val feature: FeatureInfo? = null,
    val isAppOnboarding: Boolean
): JsonEncodable<OnboardingContext> {

    override fun getSerializer(): KSerializer<OnboardingContext> = OnboardingContext.serializer()

}
