/*
 * Describes a serializable onboarding page for the Calrerel login. It holds an API URL, a magic
 * link and two image strings, one for entering an email and one for after it is sent. Analytics is
 * optional and stays null when absent.
 */
package com.allevan.ticketing.providers.calrerel.login

import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class CalrerelLoginOnboardingData(
    val apiUrl: String,

    val magicLink: String,

    val images: Images,

    val analytics: OnboardingPageLayoutData.OnboardingAnalytics? = null
) : JsonEncodable<CalrerelLoginOnboardingData> {

    @Serializable
    data class Images(

        val enterEmail: String,

        val emailSent: String
    )

    /**
     * Returns the generated serializer, so JsonEncodable callers can encode without naming this
     * type.
     */
    override fun getSerializer(): KSerializer<CalrerelLoginOnboardingData> {
        return serializer()
    }
}
