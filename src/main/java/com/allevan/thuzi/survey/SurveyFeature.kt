/*
 * Builds the survey screen from JSON parameters. parseParams decodes them into SurveyData,
 * buildLayout turns that data into a SurveyWebViewFragment, and buildRedirection gives the hash
 * that identifies the screen.
 */
package com.allevan.thuzi.survey

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import app.serialization.JsonEncodable
import app.feature.FeatureInitializerBase
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import localization.Localization
import parameters.ArgsHolder
import resolution.Resolution.unwrap
import app.content3.UrlParamResolver
import survey.webview.SurveyWebViewFragment

class SurveyFeature(
    private val hasher: Localization,
    private val urlBuilder: UrlParamResolver,
) : FeatureInitializerBase<SurveyData>() {

    override val featureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): SurveyData {
        val companion = JsonEncodable.Companion
        // The Json instance comes from the global container with the Unit qualifier and no
        // arguments, not through the constructor.
        val container = AppDependencies.instance()
        // Resolve the shared Json instance from the dependency container.
        val json = unwrap(container.resolve(Json::class, Unit, ArgsHolder(*arrayOf<Any>()))) as Json
        val data = try {
            json.decodeFromJsonElement(SurveyData.serializer(), params)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}",
            )
            // Rethrowing after logging keeps the SerializationException visible to the caller
            // instead of returning a value.
            throw e
        }
        return data
    }

    override fun buildLayout(params: SurveyData): LayoutInstance {
        params as SurveyData
        val originalUrl = params.url
        // When localize gives null, the raw URL is used, so a URL without a localized form still
        // loads.
        val hashedUrl = hasher.localize(originalUrl) ?: originalUrl
        val url = urlBuilder.substitute(hashedUrl)
        // The hash uses the URL from before localization and substitution, so it matches the one
        // buildRedirection builds for the same params.
        val redirectionHash =
            RedirectionHash(FEATURE_KEY, originalUrl)
        return SurveyWebViewFragment(
            SurveyWebViewLayoutData(
                url = url,
                analytics = params.analytics,
                redirectionHash = redirectionHash,
            ),
        )
    }

    override fun buildRedirection(params: SurveyData): RedirectionHash {
        params as SurveyData
        return RedirectionHash(FEATURE_KEY, params.url)
    }

    companion object {
        @JvmField
        val FEATURE_KEY =
            FeatureKey("Thuzi.Survey", 1)
    }
}
