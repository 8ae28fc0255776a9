/*
 * Decodes a JSON tree into project switching data and maps that data onto the layout model for the
 * project switching screen. The decode step gets the shared Json instance from the dependency
 * container on each call. The mapping step copies the project fields across and builds onboarding
 * page data only when a next route is given.
 */
package com.allevan.lorroren.multiproject

import app.di.locator.dependencyContainer
import app.di.parameters.Parameters
import app.logging.logError
import app.serialization.JsonEncodable
import app.util.requireInstance
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

fun decode(element: JsonElement): ProjectSwitchingData {
    val json = requireInstance(dependencyContainer().resolve(Json::class, Unit, Parameters()))
    return try {
        // On a SerializationException the message is logged and the same exception is rethrown, so
        // callers still see the failure.
        json.decodeFromJsonElement(ProjectSwitchingData.serializer(), element)
    } catch (e: SerializationException) {
        dependencyContainer().logger.logError(
            "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
        )
        throw e
    }
}

fun toLayoutData(
    data: ProjectSwitchingData,
    nextRouteAction: String?,
): ProjectSwitchingLayoutData {
    // A missing project date still yields a ProjectDate with start and end both null. A null
    // nextRouteAction leaves onboardingPageLayoutData null, while a route such as "home" gives
    // OnboardingPageLayoutData(nextRoute = "home") carrying the onboarding analytics.
    return ProjectSwitchingLayoutData(
        project = ProjectSwitchingLayoutData.Project(
            name = data.project.name,
            date = ProjectSwitchingLayoutData.Project.ProjectDate(
                start = data.project.date?.start,
                end = data.project.date?.end,
            ),
            image = data.project.image,
            content = ProjectSwitchingLayoutData.Project.Content(
                project = data.project.content.project,
                otaApiUrl = data.project.content.otaApiUrl,
            ),
        ),
        analytics = data.analytics,
        onboardingPageLayoutData = nextRouteAction
            ?.let { OnboardingPageLayoutData(nextRoute = it, analytics = data.onboardingAnalytics) },
    )
}
