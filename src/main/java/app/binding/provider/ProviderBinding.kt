package app.binding.provider

import app.maps.ViewModelBindingFactory

class ProviderBinding(val provider: ViewModelBindingFactory) : Function2<BindingScope, ArgsHolder, Any> {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        // The cast throws ClassCastException if the factory returns another type.
        return provider.invoke(scope, args) as JsonConditionEvaluator
    }
}
