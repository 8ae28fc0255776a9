/*
 * Adapts a ComponentBindings provider into a binding function whose result is cast to
 * JsonConditionEvaluator.
 */
package registration

import app.binding.ComponentBindings
import app.conditions2.JsonConditionEvaluator
import parameters.ArgsHolder
import scope.BindingScope

class FlowProviderBinding(
    val provider: ComponentBindings,
) : Function2<BindingScope, ArgsHolder, JsonConditionEvaluator> {
    override fun invoke(p1: BindingScope, p2: ArgsHolder): JsonConditionEvaluator {
        // Throws ClassCastException if the provider returns any other type.
        return provider.invoke(p1, p2) as JsonConditionEvaluator
    }
}
