package com.allevan.lorroren.sample

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import dependencies.AppDependencies
import app.feature.FeatureInitializerBase
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import androidx.fragment.app.Fragment as LayoutInstance
import parameters.ArgsHolder as InjectionParameters
import resolution.Resolution
import samplelayout.SampleLayout
import app.serialization.JsonEncodable

/**
 * A sample of a feature initialization
 */
internal class SampleFeature : FeatureInitializerBase<SampleData>() {

    // region Feature Key
    override val featureKey: FeatureKey = FEATURE_KEY

    companion object {
        /**
         * Registration in SampleAssembly and the redirection hash both use this one key
         * ("LorroRen.Sample", version 1).
         */
        val FEATURE_KEY: FeatureKey = FeatureKey("LorroRen.Sample", 1)
    }
    // endregion

    /**
     * Deserializes the given [params] json element into a [SampleData]; decoding errors are logged and rethrown.
     */
    override fun parseParams(params: JsonElement): SampleData {
        val encodable = JsonEncodable
        // Resolve the shared Json instance from the dependency container
        val json = Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, InjectionParameters(*arrayOf<Any>()))
        ) as Json
        return try {
            // Both text and imageName have no default, so JSON missing either one fails here.
            json.decodeFromJsonElement(SampleData.serializer(), params)
        } catch (e: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${encodable.javaClass} went wrong: ${e.message}"
            )
            // Rethrown after logging so the caller still sees the decoding failure.
            throw e
        }
    }

    /**
     * Builds a sample UI layout.
     */
    @Throws(NoSuchMethodException::class)
    override fun buildLayout(params: SampleData): LayoutInstance {
        return SampleLayout(SampleLayoutData(params.text, params.imageName, buildRedirectionHash(params)))
    }

    /**
     * Uses the same hash as buildLayout, so the layout and its redirection always agree.
     */
    override fun buildRedirection(params: SampleData): RedirectionHash = buildRedirectionHash(params)

    /**
     * Payload is imageName and text joined by a space, e.g. "logo" and "Hi" give "logo Hi".
     */
    private fun buildRedirectionHash(params: SampleData) = RedirectionHash(
        FEATURE_KEY, "${params.imageName} ${params.text}"
    )
}
