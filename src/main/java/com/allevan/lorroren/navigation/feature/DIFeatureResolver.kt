package com.allevan.lorroren.navigation.feature

import app.di.locator.dependencyContainer
import app.di.parameters.Parameters
import app.feature.FeatureInitializer
import app.feature.FeatureResolver
import app.feature.FeatureResolverException
import app.layout.LayoutInstance
import app.logging.logError
import app.onboarding.OnboardingLayoutFactory
import app.serialization.JsonEncodable
import app.util.requireInstance
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.onboarding.OnboardingContext
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class DIFeatureResolver : FeatureResolver {

    override fun createLayoutFactory(info: FeatureInfo): FeatureInitializer {
        // Initializers are keyed by feature key. A key with no binding raises
        // FeatureResolverException carrying that key.
        val initializer = dependencyContainer().resolve(FeatureInitializer::class, info.key, Parameters())
        return initializer.instance ?: throw FeatureResolverException(info.key)
    }

    override fun createInitializer(info: FeatureInfo): LayoutInstance {
        val onboarding = info.onboarding
        // With onboarding params, the feature is shown behind its onboarding pages
        return if (onboarding == null) {
            createLayoutFactory(info).createLayout(info.params)
        } else {
            // The redirection is parsed from the feature's own params before the onboarding JSON
            // is decoded.
            val redirectionHash = createLayoutFactory(info).parseRedirection(info.params)
            val json = requireInstance(dependencyContainer().resolve(Json::class, Unit, Parameters()))
            val params = try {
                json.decodeFromJsonElement(OnboardingParams.serializer(), onboarding)
            } catch (e: SerializationException) {
                dependencyContainer().logger.logError(
                    "JsonElement decoding of ${JsonEncodable.Companion.javaClass} went wrong: ${e.message}",
                )
                // Rethrown after logging, with no fallback to showing the feature without
                // onboarding.
                throw e
            }
            // The wrapped FeatureInfo has onboarding cleared. Resolving it again therefore takes
            // the direct branch instead of wrapping the feature in onboarding a second time.
            OnboardingLayoutFactory.create(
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
     * Only the page list is read from the onboarding JSON.
     */
    @Serializable
    data class OnboardingParams(
        val pages: List<OnboardingPageInfo>,
    ) : JsonEncodable<OnboardingParams> {

        override fun serializer(): KSerializer<OnboardingParams> = Companion.serializer()
    }
}
