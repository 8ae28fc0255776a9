/*
 * Decodes a JSON parameter element into SearchData, then turns that data into a search fragment or
 * a redirection hash. The base class is typed over Any, so buildLayout and buildRedirection cast
 * their argument to SearchData and expect the output of parseParams. Both build the
 * RedirectionHash from FEATURE_KEY and the analytics screen name, so a layout's hash equals the
 * one buildRedirection returns for the same data.
 */
package com.allevan.lorroren.search

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import app.feature.FeatureInitializerBase
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import parameters.ArgsHolder
import resolution.Resolution.unwrap as unwrapResolved
import app.search.SearchFragment as SearchLayoutInstance
import app.serialization.JsonEncodable

class SearchFeature : FeatureInitializerBase<Any>() {

  override val featureKey: FeatureKey = FEATURE_KEY

  override fun parseParams(params: JsonElement): SearchData {
    val encodableCompanion = JsonEncodable.Companion
    // The Json configuration comes from the dependency container rather than a local default, and
    // the cast makes a wrong binding fail here.
    val json = unwrapResolved(
      AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())
    ) as Json
    return try {
      json.decodeFromJsonElement(SearchData.serializer(), params)
    } catch (e: SerializationException) {
      // Report the decoding failure before passing it on
      AppDependencies.instance().logger.error(
        "JsonElement decoding of ${encodableCompanion.javaClass} went wrong: ${e.message}"
      )
      // After logging, the exception still reaches the caller, and no fallback value is returned.
      throw e
    }
  }

  override fun buildLayout(params: Any): LayoutInstance {
    params as SearchData

    return SearchLayoutInstance(
      SearchLayoutData(
        entries = params.providers,
        displayImages = params.displayImages,
        analytics = params.analytics,
        redirectionHash = RedirectionHash(
          FEATURE_KEY,
          params.analytics.screenName
        ),
        emptySearchImage = params.emptySearchImage
      )
    )
  }

  override fun buildRedirection(params: Any): RedirectionHash {
    params as SearchData

    return RedirectionHash(
      FEATURE_KEY,
      params.analytics.screenName
    )
  }

  companion object {
    val FEATURE_KEY = FeatureKey(
        "LorroRen.Search",
        1
    )
  }
}
