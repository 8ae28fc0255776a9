package providers

import app.config.ConfigurationHolder
import app.di.injection.Injector
import parameters.ArgsHolder

/** Kind 2 builds the onboarding configuration holder (OnboardingAssembly's ConfigurationHolder). */
class OnboardingAssemblyBindings(private val kind: Int) : (Injector, ArgsHolder) -> Any {
    override fun invoke(scope: Injector, args: ArgsHolder): Any = when (kind) {
        2 -> ConfigurationHolder()
        // Kind 2 is the only one registered anywhere in the sources.
        else -> throw IllegalArgumentException("OnboardingAssemblyBindings kind $kind is unknown")
    }
}
