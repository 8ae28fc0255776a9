/*
 * Resolves a feature's initializer from the app dependencies by its key and builds the feature's
 * screen. When the feature info carries onboarding JSON, the screen is routed through onboarding
 * pages first. In that case the initializer first parses a redirection from the params. The
 * onboarding JSON is then decoded into a page list, and both are handed to OnboardingDirections
 * together with the feature info.
 */
package com.allevan.lorroren.navigation.feature

import androidx.fragment.app.Fragment as LayoutInstance
import dependencies.AppDependencies
import parameters.Parameters
import app.feature.FeatureInitializer
import app.feature.FeatureResolver
import app.feature.FeatureResolverException
import app.serialization.JsonEncodable
import directions.OnboardingDirections
import resolution.Resolution
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.onboarding.OnboardingContext
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class DIFeatureResolver : FeatureResolver {

    override fun createInitializer(info: FeatureInfo): FeatureInitializer {
        // The resolved result's second element holds the initializer; if it is null, a
        // FeatureResolverException naming the key is thrown.
        val initializer = AppDependencies.instance().resolve(FeatureInitializer::class, info.key, Parameters())
        return initializer.second ?: throw FeatureResolverException(info.key)
    }

    override fun createLayout(info: FeatureInfo): LayoutInstance {
        val onboarding = info.onboarding
        // With onboarding params, the feature is shown behind its onboarding pages
        return if (onboarding == null) {
            // Without onboarding JSON the initializer builds the layout straight from the params.
            createInitializer(info).createLayout(info.params)
        } else {
            val redirectionHash = createInitializer(info).parseRedirection(info.params)
            // Json is fetched and unwrapped on each call, and the cast fails if the binding is not
            // a Json instance.
            val json = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, Parameters())) as Json
            val params = try {
                // A decoding failure is logged and rethrown, so no layout is returned for
                // malformed onboarding data.
                json.decodeFromJsonElement(OnboardingParams.serializer(), onboarding)
            } catch (e: SerializationException) {
                AppDependencies.instance().logger.error(
                    "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
                )
                throw e
            }
            // The feature info is passed on with onboarding set to null. Creating a layout from
            // that copy later takes the direct branch instead of entering onboarding again.
            OnboardingDirections.fromContext(
                OnboardingContext(
                    redirectionHash,
                    params.pages,
                    FeatureInfo(
                        key = info.key,
                        params = info.params,
                        onboarding = null,
                    ),
                    false,
                ),
            )
        }
    }

    /**
     * Holds only the list of onboarding pages, and its serializer comes from the generated
     * companion.
     */
    @Serializable
    data class OnboardingParams(
        val pages: List<OnboardingPageInfo>,
    ) : JsonEncodable<OnboardingParams> {

        override fun getSerializer(): KSerializer<OnboardingParams> = Companion.serializer()
    }
}
