/*
 * Resolves the interests picker onboarding page: it reports itself as always available, decodes
 * its JSON parameters into InterestsData, and builds the picker layout. Decoding uses the Json
 * instance resolved from AppDependencies, so it follows whatever configuration that instance has.
 * createLayout copies title, subtitle and analytics into InterestsLayoutData and wraps the page id
 * in OnboardingPageLayoutData.
 */
package com.allevan.lorroren.interests

import com.allevan.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import dependencies.AppDependencies
import app.serialization.JsonEncodable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.onboarding2.BaseLayoutResolver
import app.pages.id.PageIdentified
import parameters.Parameters
import app.interests.ui.InterestsFragment as InterestsPickerLayout
import resolution.Resolution.unwrap

class InterestsPickerPage : BaseLayoutResolver<InterestsData>() {

    override fun isAvailable(): Boolean {
        return true
    }

    override fun decodeParams(params: JsonElement): InterestsData {
        val companion = JsonEncodable
        val json = unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, Parameters(*emptyArray<Any?>()))
        ) as Json
        val decoded = try {
            json.decodeFromJsonElement(InterestsData.serializer(), params)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            // Logs and then rethrows, so the caller still receives the SerializationException
            // instead of a partial InterestsData.
            throw e
        }
        return decoded
    }

    override fun createLayout(params: InterestsData?, pageId: String): PageIdentified {
        return InterestsPickerLayout(
            InterestsLayoutData(
                title = params!!.title,
                subtitle = params.subtitle,
                analytics = params.analytics,
                onboardingPageLayoutData = OnboardingPageLayoutData(pageId, null)
            )
        )
    }

    companion object {
        val key: OnboardingPageKey =
            OnboardingPageKey("LorroRen.InterestsPicker", 1)
    }
}
