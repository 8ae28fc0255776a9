/*
 * Turns a JSON deep-link payload into DrareNoData, and from that into either a DrareNoLayout
 * fragment or a redirection hash. parseParams decodes with the Json instance resolved from
 * AppDependencies, and it logs and rethrows any decode failure. buildLayout passes the provider to
 * the injected validator before it builds the layout.
 */
package com.allevan.ticketing.drareno

import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution as Resolutions
import app.feature.FeatureInitializerBase as Feature
import androidx.fragment.app.Fragment as LayoutInstance
import app.serialization.JsonEncodable
import provider.ProviderFactory as ProviderValidator
import app.drareno.layout.DrareNoLayout
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Feature for DeepLinking to [DrareNoData], consume type is [DrareNoData]
 */
public class DrareNoFeature(private val validator: ProviderValidator) : Feature<DrareNoData>() {

	override val featureKey: FeatureKey = defaultKey

	override fun parseParams(params: JsonElement): DrareNoData {
		// The resolved value comes back wrapped, so it is unwrapped and cast to Json; a binding of
		// any other type throws ClassCastException here.
		val json = Resolutions.unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
		return try {
			json.decodeFromJsonElement(DrareNoData.serializer(), params)
		} catch (e: SerializationException) {
			AppDependencies.instance().logger.error(
				"JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}"
			)
			// Rethrown after logging, so callers still see the decode failure.
			throw e
		}
	}

	override fun buildLayout(params: DrareNoData): LayoutInstance {
		val provider = params.provider
		validator.resolve(provider)
		return DrareNoLayout(
			DrareNoLayoutData(
				provider,
				params.featureLink,
				params.analytics,
				RedirectionHash(defaultKey, provider.key.id),
			)
		)
	}

	override fun buildRedirection(params: DrareNoData): RedirectionHash {
		// This is the same hash that buildLayout puts into the layout data, so the redirection and
		// the layout agree for a given provider.
		return RedirectionHash(defaultKey, params.provider.key.id)
	}

	public companion object {

		public val defaultKey: FeatureKey = FeatureKey("Ticketing.DrareNo", 1)
	}
}
