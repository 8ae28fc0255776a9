package app.binding

import androidx.lifecycle.s0_2
import injection.BindingScope
import parameters.ArgsHolder

/**
 * Wraps an [OnboardingBinder] and casts what it provides to [s0_2].
 */
class ViewModelProviderAdapter(
    val provider: OnboardingBinder
) : Function2<BindingScope, ArgsHolder, Any> {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        // A null or non-s0_2 result from the provider throws here rather than being passed on as
        // Any.
        return provider.invoke(scope, args) as s0_2
    }
}
