package com.allevan.thuzi.evribex

import app.AppDependencies
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import app.feature.FeatureInitializerBase
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import localization.Localization
import logging.logError
import evribex.EvribexFragment
import render.LayoutInstance
import app.serialization.JsonEncodable
import url.UrlResolver
import app.content3.UrlParamResolver
import validation.UrlValidator

internal class EvribexFeature(
    private val registry: Localization,
    private val service: UrlParamResolver,
) : FeatureInitializerBase<EvribexData>() {

    override val featureKey = DEFAULT_KEY

    override fun parseParams(params: JsonElement): EvribexData {
        val json = AppDependencies.container().get<Json>()
        try {
            return json.decodeFromJsonElement(EvribexData.serializer(), params)
        } catch (e: SerializationException) {
            AppDependencies.container().logger.logError(
                "JsonElement decoding of ${JsonEncodable.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    override fun buildLayout(params: EvribexData): LayoutInstance {
        val url = UrlResolver.resolve(registry, params.url)
        val urlSanitised = service.replaceParams(url)
        // Falls back to the raw URL from the params when the resolved one doesn't match the validator
        val urlFromParams = if (UrlValidator.PATTERN.matcher(urlSanitised).matches()) urlSanitised else params.url
        return EvribexFragment(
            EvribexLayoutData(
                analytics = params.analytics,
                redirectionHash = RedirectionHash(key = DEFAULT_KEY, params = params.url),
                url = urlFromParams,
            ),
        )
    }

    override fun buildRedirection(params: EvribexData): RedirectionHash? {
        return RedirectionHash(key = DEFAULT_KEY, params = params.url)
    }

    companion object {
        val DEFAULT_KEY = FeatureKey(name = "Thuzi.Evribex", version = 1)
    }
}
