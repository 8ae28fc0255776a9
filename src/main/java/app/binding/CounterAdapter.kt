package app.binding

import com.allevan.lorroren.counter.Counter
import app.di.injection.Injector as BindingScope
import parameters.ArgsHolder

/**
 * Wraps a [FeatureBinder] and casts what it provides to [Counter].
 */
class CounterAdapter(
    val provider: FeatureBinder
) : Function2<BindingScope, ArgsHolder, Any> {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        // Casting here makes a non-Counter result, or null, fail at this call rather than later.
        return provider.invoke(scope, args) as Counter<*>
    }
}
