/*
 * Turns JSON params into EvribexData, then builds an EvribexFragment and a redirection hash from
 * that data. buildLayout localizes the URL, passes it through the resolver, and keeps the result
 * only if it matches the web URL pattern. Both the layout's hash and buildRedirection are keyed on
 * DEFAULT_KEY and the unprocessed params.url.
 */
package com.allevan.thuzi.evribex

import dependencies.AppDependencies
import dependencies.inject
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import app.feature.FeatureInitializerBase
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import localization.Localization
import evribex.EvribexFragment
import androidx.fragment.app.Fragment as LayoutInstance
import app.serialization.JsonEncodable
import app.content3.UrlParamResolver
import android.util.Patterns

internal class EvribexFeature(
    private val registry: Localization,
    private val service: UrlParamResolver,
) : FeatureInitializerBase<EvribexData>() {

    override val featureKey = DEFAULT_KEY

    override fun parseParams(params: JsonElement): EvribexData {
        val json = AppDependencies.instance().inject<Json>()
        // Decoding failures are logged and then rethrown, so callers still receive the
        // SerializationException.
        try {
            return json.decodeFromJsonElement(EvribexData.serializer(), params)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    override fun buildLayout(params: EvribexData): LayoutInstance {
        // When localize returns null, the raw params.url is used as the input to substitution.
        val url = registry.localize(params.url) ?: params.url
        val urlSanitised = service.substitute(url)
        // Falls back to the raw URL from the params when the resolved one doesn't match the validator
        val urlFromParams = if (Patterns.WEB_URL.matcher(urlSanitised).matches()) urlSanitised else params.url
        // The redirection hash uses params.url rather than the resolved URL, so it equals what
        // buildRedirection returns for the same params.
        return EvribexFragment(
            EvribexLayoutData(
                analytics = params.analytics,
                redirectionHash = RedirectionHash(featureKey = DEFAULT_KEY, params.url),
                url = urlFromParams,
            ),
        )
    }

    override fun buildRedirection(params: EvribexData): RedirectionHash {
        return RedirectionHash(featureKey = DEFAULT_KEY, params.url)
    }

    companion object {
        /**
         * Shared by featureKey, both redirection hashes and the assembly's registration.
         */
        val DEFAULT_KEY = FeatureKey(name = "Thuzi.Evribex", version = 1)
    }
}
