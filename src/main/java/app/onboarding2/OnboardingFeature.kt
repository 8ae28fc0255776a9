/*
 * Sets up the onboarding feature from JSON: parseParams decodes the raw element into
 * OnboardingFeatureData, buildLayout turns that data into a fragment, and buildRedirection turns
 * it into a redirection target. The Json instance is looked up in the app-wide AppDependencies
 * container on each use, while the fragment's LayoutProvider is resolved from the injected scope
 * with an onboarding context as its argument. buildLayout and buildRedirection both key on
 * FEATURE_KEY and the data's redirectionId, so they agree on the target.
 */
package app.onboarding2

import parameters.ArgsHolder
import app.di.injection.Injector as BindingScope
import dependencies.AppDependencies
import app.feature.FeatureInitializerBase
import app.feature.FeatureInitializerException
import resolution.Resolution
import app.provider.LayoutProvider
import androidx.fragment.app.Fragment as LayoutInstance
import app.serialization.JsonEncodable
import com.allevan.lorroren.navigation.feature.info.FeatureKey
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.onboarding.OnboardingContext
import com.allevan.lorroren.onboarding.initializers.OnboardingFeatureData
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

public class OnboardingFeature(
    private val resolver: BindingScope,
) : FeatureInitializerBase<OnboardingFeatureData>() {
    override val featureKey: FeatureKey = FEATURE_KEY

    // Decodes with the shared Json instance; decoding failures are logged and rethrown.
    override fun parseParams(params: JsonElement): OnboardingFeatureData {
        val arguments = arrayOf<Any?>()
        val json = Resolution.unwrap(
            AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder(*arguments)),
        ) as Json
        // The failure is logged and the same exception is rethrown, so callers still see a
        // SerializationException.
        return try {
            json.decodeFromJsonElement(OnboardingFeatureData.serializer(), params)
        } catch (exception: SerializationException) {
            AppDependencies.instance().logger.error(
                "JsonElement decoding of ${JsonEncodable.javaClass} went wrong: ${exception.message}",
            )
            throw exception
        }
    }

    override fun buildLayout(params: OnboardingFeatureData): LayoutInstance {
        params as OnboardingFeatureData

        // Holds the same hash that buildRedirection returns, together with the page list, and is
        // the only argument passed when the provider is resolved.
        val context = OnboardingContext(
            RedirectionHash(FEATURE_KEY, params.redirectionId),
            params.pages,
            null,
            false,
        )
        val arguments = arrayOf<Any?>(context)

        // Only the second component of the resolution result is used; if it is null, or the
        // provider yields null, RequirementsException is thrown with the params re-encoded to
        // JSON.
        val provider: LayoutProvider? =
            resolver.resolve(LayoutProvider::class, Unit, ArgsHolder(*arguments)).second as LayoutProvider?

        return provider?.invoke()
            ?: throw FeatureInitializerException.RequirementsException(
                (Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json)
                    .encodeToJsonElement(OnboardingFeatureData.serializer(), params),
            )
    }

    override fun buildRedirection(params: OnboardingFeatureData): RedirectionHash =
        RedirectionHash(
            FEATURE_KEY,
            (params as OnboardingFeatureData).redirectionId,
        )

    public companion object {
        @JvmField
        public val FEATURE_KEY: FeatureKey = FeatureKey(
            "LorroRen.Onboarding",
            1,
        )
    }
}
