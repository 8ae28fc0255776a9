package app.conditions

import app.di.injection.Injector
import app.filter.expression.PredicateParser
import flags.FeatureFlags
import parameters.ArgsHolder
import resolution.Resolution

/** Kind 0 builds the condition-set predicate parser (ConditionsAssembly's Parser binding). */
class BuildConfigProviderFactory(private val kind: Int) : (Injector, ArgsHolder) -> Any {
    override fun invoke(scope: Injector, args: ArgsHolder): Any = when (kind) {
        0 -> PredicateParser(Resolution.unwrap(scope.resolve(FeatureFlags::class, Unit, ArgsHolder())) as FeatureFlags)
        // Only kind 0 is registered anywhere in the sources.
        else -> throw IllegalArgumentException("BuildConfigProviderFactory kind $kind is unknown")
    }
}
