/*
 * Delegates to the feature factory, then casts the result to Counter, so a non-Counter result
 * fails with ClassCastException.
 */
package app.binding.provider

import app.maps.FeatureBindingFactory
import com.allevan.lorroren.counter.Counter
import app.di.injection.Injector as BindingScope
import parameters.ArgsHolder

class CounterBinding(val provider: FeatureBindingFactory) : Function2<BindingScope, ArgsHolder, Any> {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        return provider.invoke(scope, args) as Counter<*>
    }
}
