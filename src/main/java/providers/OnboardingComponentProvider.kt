package providers

import app.di.injection.Injector
import app.feature.FeatureInitializer
import app.onboarding2.OnboardingFeature

/** Kind 2 builds the onboarding feature over the registrar it is resolved from (the only kind registered). */
class OnboardingComponentProvider(private val kind: Int) : (Injector) -> FeatureInitializer {
    override fun invoke(scope: Injector): FeatureInitializer = when (kind) {
        2 -> OnboardingFeature(scope)
        else -> throw IllegalArgumentException("OnboardingComponentProvider kind $kind is unknown")
    }
}
