package app.conditions

import app.conditions2.Repository
import app.di.injection.Injector
import parameters.ArgsHolder

/** Kind 0 builds the ConditionCheckerFactory: evaluators resolved by condition key (Repository). */
class ProviderBindingFactory(private val kind: Int) : (Injector, ArgsHolder) -> Any {
    override fun invoke(scope: Injector, args: ArgsHolder): Any = when (kind) {
        0 -> Repository()
        // Only kind 0 is registered anywhere in the sources.
        else -> throw IllegalArgumentException("ProviderBindingFactory kind $kind is unknown")
    }
}
