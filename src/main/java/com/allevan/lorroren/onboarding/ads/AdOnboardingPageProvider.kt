/*
 * Builds the ad onboarding page from JSON parameters. decodeParams turns the JSON into
 * AdOnboardingPageData using the Json instance resolved from AppDependencies, logging and
 * rethrowing decode errors. createLayout then takes those data, uses findAd to choose one ad whose
 * image satisfies the injected condition, and wraps it with the page id in an
 * AdOnboardingFragment. The condition is the only state the provider holds, and every findAd call
 * shares it.
 */
package com.allevan.lorroren.onboarding.ads

import bindings.BindingCondition
import com.allevan.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import dependencies.AppDependencies
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.menu.AdOnboardingFragment
import app.onboarding2.BaseLayoutResolver
import app.pages.id.PageIdentified
import parameters.Parameters
import selection.pick
import app.serialization.JsonEncodable
import resolution.Resolution.unwrap

class AdOnboardingPageProvider(
    private val condition: BindingCondition
) : BaseLayoutResolver<AdOnboardingPageData>() {

    companion object {
        @JvmField
        val pageKey = OnboardingPageKey("LorroRen.OnboardingPage.Ad", 1)
    }

    override fun isAvailable(): Boolean = false

    override fun decodeParams(params: JsonElement): AdOnboardingPageData {
        val companion = JsonEncodable.Companion
        // Resolve the shared Json instance from the injector
        val json = unwrap(AppDependencies.instance().resolve(Json::class, Unit, Parameters())) as Json
        val decoded = try {
            json.decodeFromJsonElement(AdOnboardingPageData.serializer(), params)
        } catch (e: SerializationException) {
            // Logs and then rethrows, so the caller still sees the failure.
            AppDependencies.instance().logger.error("JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}")
            throw e
        }
        return decoded
    }

    override fun createLayout(params: AdOnboardingPageData?, pageId: String): PageIdentified {
        // A null params fails here with an exception, so the output of decodeParams must be passed
        // in.
        val data = params as AdOnboardingPageData
        val ad = data.ads.findAd() ?: throw ParameterException.RequirementsNotMetException()

        return AdOnboardingFragment(
            AdOnboardingLayoutData(
                analytics = AdOnboardingLayoutData.Analytics(
                    itemName = ad.analytics.itemName,
                    itemId = ad.analytics.itemId,
                    featureName = data.analytics?.featureName,
                ),
                image = ad.image,
                accessibilityLabel = ad.accessibilityLabel,
                autoCloseTimeout = ad.autoCloseTimeout,
                onTap = ad.onTap,
                onboardingPageLayoutData = OnboardingPageLayoutData(
                    pageId = pageId,
                    analytics = null,
                )
            )
        )
    }

    /**
     * Each pass drops a rejected candidate with minus, which removes the first equal element, and
     * an empty list yields null; for example, three ads with none matching end after three passes
     * with null.
     */
    tailrec fun List<AdOnboardingData>.findAd(): AdOnboardingData? {
        return when {
            isEmpty() -> null
            else -> {
                val ad = pick()
                if (condition.matches(ad.image)) ad else minus(ad).findAd()
            }
        }
    }
}
