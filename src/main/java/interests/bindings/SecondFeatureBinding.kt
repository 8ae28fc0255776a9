package interests.bindings

import app.ui.bind.BindingScope
import app.ui.bind.ArgsHolder
import app.ui.bind.InboxViewModelFactory
import app.conditions2.JsonConditionEvaluator

class SecondFeatureBinding(private val delegate: InboxViewModelFactory) : (BindingScope, ArgsHolder) -> Any {
    /**
     * Narrows the result type; anything other than JsonConditionEvaluator throws
     * ClassCastException.
     */
    override fun invoke(scope: BindingScope, params: ArgsHolder): JsonConditionEvaluator {
        return delegate(scope, params) as JsonConditionEvaluator
    }
}
