package pageproviders

import app.di.injection.Injector
import app.onboarding2.LayoutResolver
import bindings.BindingCondition
import com.allevan.lorroren.onboarding.ads.AdOnboardingPageProvider
import dependencies.get
import parameters.ArgsHolder

/** Kind 2 (OnboardingAssembly's ad page): the ad onboarding page, picking only ads whose image can be shown. */
class MainActionCardAdOnboarding(private val kind: Int) : (Injector, ArgsHolder) -> LayoutResolver {
    override fun invoke(scope: Injector, args: ArgsHolder): LayoutResolver = when (kind) {
        2 -> AdOnboardingPageProvider(BindingCondition(scope.get()))
        else -> throw IllegalArgumentException("MainActionCardAdOnboarding kind $kind is unknown")
    }
}
