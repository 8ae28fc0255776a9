/*
 * Builds a ConcreteConditionChecker for kind 0 from the Parser and ConditionCheckerFactory
 * resolved in the given scope, plus the container's logger; any other kind throws
 * IllegalArgumentException.
 */
package app.conditions

import app.conditions2.ConcreteConditionChecker
import app.conditions2.ConditionCheckerFactory
import app.di.injection.Injector
import app.filter.expression.Parser
import dependencies.AppDependencies
import parameters.ArgsHolder
import resolution.Resolution

/** Kind 0 builds the condition-set checker (ConditionsAssembly's ConditionSetChecker binding). */
class ConditionSetFactory(private val kind: Int) : (Injector, ArgsHolder) -> Any {
    override fun invoke(scope: Injector, args: ArgsHolder): Any = when (kind) {
        // Each call constructs a new checker, which starts with its own metadata state of
        // JsonNull.
        0 -> ConcreteConditionChecker(
            Resolution.unwrap(scope.resolve(Parser::class, Unit, ArgsHolder())) as Parser,
            Resolution.unwrap(scope.resolve(ConditionCheckerFactory::class, Unit, ArgsHolder())) as ConditionCheckerFactory,
            AppDependencies.instance().logger,
        )
        // Only kind 0 is registered anywhere in the sources.
        else -> throw IllegalArgumentException("ConditionSetFactory kind $kind is unknown")
    }
}
