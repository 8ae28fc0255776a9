/*
 * Defines the serializable layout model for a single project, its analytics and optional
 * onboarding data. The nested Project, Content and ProjectDate classes match the JSON shape field
 * for field.
 */
package com.allevan.lorroren.multiproject

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.JsonEncodable

@Serializable
data class ProjectSwitchingLayoutData(
    val project: Project,
    val analytics: ScreenNameAnalytics,
    val onboardingPageLayoutData: OnboardingPageLayoutData? = null
) : JsonEncodable<ProjectSwitchingLayoutData> {

    /**
     * Hands JsonEncodable callers the plugin-generated serializer, so they can encode this type
     * without naming it.
     */
    override fun getSerializer(): KSerializer<ProjectSwitchingLayoutData> = Companion.serializer()

    companion object

    /**
     * Only name and content are required, so JSON without date or image still decodes, with those
     * fields set to null.
     */
    @Serializable
    data class Project(
        val name: String,
        val date: ProjectDate? = null,
        val image: String? = null,
        val content: Content
    ) {

        companion object

        @Serializable
        data class Content(
            val project: String,
            val otaApiUrl: String
        ) {

            companion object

        }

        /**
         * Both bounds are optional strings and are not parsed as dates here.
         */
        @Serializable
        data class ProjectDate(
            val start: String? = null,
            val end: String? = null
        ) {

            companion object

        }

    }

}
