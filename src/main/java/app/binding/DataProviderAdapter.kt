package app.binding

import app.conditions2.JsonConditionEvaluator
import injection.BindingScope
import parameters.ArgsHolder

/**
 * Wraps a [ConditionBinder] and casts what it provides to [JsonConditionEvaluator].
 */
class DataProviderAdapter(
    val provider: ConditionBinder
) : Function2<BindingScope, ArgsHolder, Any> {
    override fun invoke(scope: BindingScope, args: ArgsHolder): Any {
        // A result of another type, or null, throws here instead of reaching the caller as Any.
        return provider.invoke(scope, args) as JsonConditionEvaluator
    }
}
