/*
 * For kind 3, casts the first resolve argument to OnboardingContext and returns a LayoutProvider
 * whose lambda builds a new OnboardingFragment over that context on each call; any other kind
 * throws IllegalArgumentException.
 */
package pageproviders

import app.di.injection.Injector
import app.onboarding.OnboardingFragment
import app.provider.LayoutProvider
import com.allevan.lorroren.onboarding.OnboardingContext
import parameters.ArgsHolder

/** Kind 3 (OnboardingAssembly's LayoutProvider): the onboarding layout of the context the resolve is given. */
class OnboardingLayoutProvider(private val kind: Int) : (Injector, ArgsHolder) -> LayoutProvider {
    override fun invoke(scope: Injector, args: ArgsHolder): LayoutProvider = when (kind) {
        3 -> {
            // An empty argument list throws NoSuchElementException, and a first argument of
            // another type throws ClassCastException.
            val context = args.values.first() as OnboardingContext
            LayoutProvider { OnboardingFragment(context) }
        }
        else -> throw IllegalArgumentException("OnboardingLayoutProvider kind $kind is unknown")
    }
}
