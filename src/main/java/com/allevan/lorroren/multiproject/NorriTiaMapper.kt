/*
 * Turns a JSON element into NorriTiaData and then into NorriTiaLayoutData for the
 * project-switching screen, so decoding must come first. Decoding looks up the shared Json
 * instance on every call. Mapping copies each project field by field into
 * ProjectSwitchingLayoutData.Project and adds onboarding data only when a logo label is given.
 */
package com.allevan.lorroren.multiproject

import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import parameters.Parameters
import resolution.Resolution.unwrap as requireResolved
import app.serialization.JsonEncodable

// Resolves the shared Json instance and decodes the element; decoding failures are logged and rethrown.
fun decodeNorriTiaData(element: JsonElement): NorriTiaData {
    // Used only in the error message, which therefore names this companion's class rather than
    // NorriTiaData.
    val companion = JsonEncodable.Companion
    // The resolved value is cast to Json; any other type throws ClassCastException, which the
    // catch below does not log.
    val json = requireResolved(
        AppDependencies.instance().resolve(Json::class, Unit, Parameters(*arrayOf<Any?>()))
    ) as Json
    return try {
        json.decodeFromJsonElement(NorriTiaData.serializer(), element)
    } catch (e: SerializationException) {
        AppDependencies.instance().logger.error(
            "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
        )
        // The exception is rethrown after logging, so callers still see the original failure.
        throw e
    }
}

/**
 * A null projectLogoLabel gives null onboarding data; otherwise the label becomes pageId. A
 * project with no date still gets ProjectDate(start = null, end = null), not a null date.
 */
fun toLayoutData(
    data: NorriTiaData,
    projectLogoLabel: String?
): NorriTiaLayoutData =
    NorriTiaLayoutData(
        projects = data.projects.map { project ->
            ProjectSwitchingLayoutData.Project(
                name = project.name,
                date = ProjectSwitchingLayoutData.Project.ProjectDate(
                    start = project.date?.start,
                    end = project.date?.end
                ),
                image = project.image,
                content = ProjectSwitchingLayoutData.Project.Content(
                    project = project.content.project,
                    otaApiUrl = project.content.otaApiUrl
                )
            )
        },
        analytics = data.analytics,
        onboardingPageLayoutData = projectLogoLabel?.let { label ->
            OnboardingPageLayoutData(
                pageId = label,
                analytics = data.onboardingAnalytics
            )
        }
    )
