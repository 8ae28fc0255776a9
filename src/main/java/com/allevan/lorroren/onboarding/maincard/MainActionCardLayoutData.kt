/*
 * Serializable layout for a main action card: title, text, a background image reference, optional
 * main and skip buttons, and a nested onboarding page layout.
 */
package com.allevan.lorroren.onboarding.maincard

import app.serialization.JsonEncodable
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The buttons default to null, so JSON may omit them; every other field is required when decoding.
 */
@Serializable
data class MainActionCardLayoutData(
    val title: String,
    val text: String,
    val backgroundImage: String,
    val mainButton: MainActionCardDataActionButton? = null,
    val skipButton: MainActionCardDataActionButton? = null,
    val onboardingPageLayoutData: OnboardingPageLayoutData,
) : JsonEncodable<MainActionCardLayoutData> {
    override fun getSerializer(): KSerializer<MainActionCardLayoutData> = Companion.serializer()
}
