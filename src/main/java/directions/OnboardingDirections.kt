package directions

import androidx.fragment.app.Fragment
import app.provider.LayoutProvider
import com.allevan.lorroren.onboarding.OnboardingContext
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution

/** The way to the onboarding layout: the onboarding pages of a context, then its feature. */
internal object OnboardingDirections {

    /**
     * The onboarding layout for [context], built by the LayoutProvider bound for it; the context is
     * the resolve's only argument, as in OnboardingFeature.buildLayout.
     */
    fun fromContext(context: OnboardingContext): Fragment {
        val provider = Resolution.unwrap(
            AppDependencies.instance().resolve(LayoutProvider::class, Unit, ArgsHolder(context))
        ) as LayoutProvider
        return provider() ?: throw IllegalStateException("No onboarding layout for $context")
    }
}
