/*
 * Wraps a factory function so a JsonConditionEvaluator can be built from a binding scope and
 * arguments; each call delegates directly to it.
 */
package schedule

import app.conditions2.JsonConditionEvaluator
import app.di.injection.Injector as BindingScope
import parameters.ArgsHolder

class ScheduleItemBindingFactory(
    private val factory: (BindingScope, ArgsHolder) -> JsonConditionEvaluator,
) : (BindingScope, ArgsHolder) -> JsonConditionEvaluator {

    override fun invoke(scopeRegistry: BindingScope, params: ArgsHolder): JsonConditionEvaluator =
        factory(scopeRegistry, params)
}
