/*
 * Delegates to the view model factory and casts the result to JsonConditionEvaluator, so any other
 * result fails with ClassCastException.
 */
package app.binding.provider

import app.conditions2.JsonConditionEvaluator
import app.di.injection.Injector as BindingScope
import app.maps.ViewModelBindingFactory
import parameters.ArgsHolder

class ProviderBinding(val provider: ViewModelBindingFactory) : Function2<BindingScope, ArgsHolder, Any> {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        return provider.invoke(scope, args) as JsonConditionEvaluator
    }
}
