package app.conditions2

import arguments.ArgsHolder
import binding.BindingScope

fun ConditionCheckerProvider(
    provider: (BindingScope, ArgsHolder) -> JsonConditionEvaluator
): BindingScope.(ArgsHolder) -> JsonConditionEvaluator {
    // The receiver scope is passed to provider as its first argument.
    return { params -> provider(this, params) }
}
