/*
 * Turns a registration onboarding page's JSON params into a RegistrationFragment. decodeParams
 * decodes them with the app's Json into RegistrationData. createLayout copies that data, with the
 * page's layoutId, into RegistrationLayoutData. isAvailable returns true unconditionally.
 */
package com.allevan.thuzi.account.registration

import app.onboarding2.BaseLayoutResolver
import app.pages.id.PageIdentified
import app.registration2.RegistrationFragment
import app.serialization.JsonEncodable
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import com.allevan.thuzi.account.registration.initializer.RegistrationData
import com.allevan.thuzi.account.registration.model.RegistrationLayoutData
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** The registration as an onboarding page (under the feature's key): the page completes once the web flow closes. */
class RegistrationPage : BaseLayoutResolver<RegistrationData>() {

    override fun isAvailable(): Boolean = true

    override fun decodeParams(rawParameters: JsonElement): RegistrationData =
        try {
            AppDependencies.instance().inject<Json>().decodeFromJsonElement(RegistrationData.serializer(), rawParameters)
        } catch (e: SerializationException) {
            // A decoding failure is logged and then rethrown, so the caller still receives the
            // SerializationException.
            AppDependencies.instance().logger.error("JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }

    override fun createLayout(parameters: RegistrationData?, layoutId: String): PageIdentified {
        // Null params fall back to RegistrationData's defaults, so a page with no params still
        // builds a fragment. layoutId is used both as the layout data's id and as the onboarding
        // page id.
        val data = parameters ?: RegistrationData()
        return RegistrationFragment(
            RegistrationLayoutData(
                id = layoutId,
                registrationUrl = data.registrationUrl,
                featureInfo = data.onSuccessFeatureInfo,
                onboardingPageLayoutData = OnboardingPageLayoutData(layoutId, data.analytics),
                redirectionHash = data.redirectionHash,
            ),
        )
    }
}
