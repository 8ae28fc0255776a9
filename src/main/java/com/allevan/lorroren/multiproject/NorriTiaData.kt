/*
 * Holds a list of projects, each with a name, optional date range and image, and required content
 * strings, plus optional analytics. kotlinx.serialization generates a serializer for every nested
 * class.
 */
package com.allevan.lorroren.multiproject

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class NorriTiaData(
    val projects: List<Project>,
    val analytics: ScreenNameAnalytics? = null,
    val onboardingAnalytics: OnboardingPageLayoutData.OnboardingAnalytics? = null,
) : JsonEncodable<NorriTiaData> {

    /**
     * Returns the plugin-generated serializer, so JsonEncodable code can encode this value without
     * naming its type.
     */
    override fun getSerializer(): KSerializer<NorriTiaData> = serializer()

    @Serializable
    data class Project(
        val name: String,
        val date: ProjectDate? = null,
        val image: String? = null,
        val content: Content,
    ) {
        @Serializable
        data class Content(
            val project: String,
            val otaApiUrl: String,
        )
        // Both ends default to null, so either end may be absent when decoding.
        @Serializable
        data class ProjectDate(
            val start: String? = null,
            val end: String? = null,
        )
    }

}
