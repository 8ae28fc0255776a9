package providers

import app.di.injection.Injector
import app.onboarding2.LayoutResolver
import onboarding.MainActionCardPage
import parameters.ArgsHolder

/** Kind 2 builds the main action card onboarding page (the only kind registered). */
class OnboardingResolver(private val kind: Int) : (Injector, ArgsHolder) -> LayoutResolver {
    override fun invoke(scope: Injector, args: ArgsHolder): LayoutResolver = when (kind) {
        2 -> MainActionCardPage()
        else -> throw IllegalArgumentException("OnboardingResolver kind $kind is unknown")
    }
}
