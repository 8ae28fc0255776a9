package interests.bindings

import app.di.injection.Injector as BindingScope
import parameters.ArgsHolder
import app.conditions2.JsonConditionEvaluator

/**
 * Wraps an untyped binding so callers get its result typed as a JsonConditionEvaluator.
 */
class SecondFeatureBinding(private val delegate: (BindingScope, ArgsHolder) -> Any) : (BindingScope, ArgsHolder) -> JsonConditionEvaluator {
    override fun invoke(scope: BindingScope, params: ArgsHolder): JsonConditionEvaluator {
        // The cast throws ClassCastException when the delegate returns anything else.
        return delegate(scope, params) as JsonConditionEvaluator
    }
}
