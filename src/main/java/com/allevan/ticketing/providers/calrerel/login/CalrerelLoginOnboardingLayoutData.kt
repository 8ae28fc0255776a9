/*
 * Describes the page's layout data with OnboardingPageLayoutData required, so decoding throws when
 * that key is missing. It reuses the Images type from CalrerelLoginOnboardingData, so both classes
 * read and write image entries in the same JSON shape.
 */
package com.allevan.ticketing.providers.calrerel.login

import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

/**
 * Same fields as CalrerelLoginOnboardingData, except that the non-null onboardingPageLayoutData
 * replaces the optional analytics.
 */
@Serializable
data class CalrerelLoginOnboardingLayoutData(
    val apiUrl: String,
    val magicLink: String,
    val images: CalrerelLoginOnboardingData.Images,
    val onboardingPageLayoutData: OnboardingPageLayoutData
) : JsonEncodable<CalrerelLoginOnboardingLayoutData> {

    override fun getSerializer(): KSerializer<CalrerelLoginOnboardingLayoutData> {
        // The qualified call resolves to the same plugin-generated serializer that an unqualified
        // serializer() would return.
        return CalrerelLoginOnboardingLayoutData.serializer()
    }
}
