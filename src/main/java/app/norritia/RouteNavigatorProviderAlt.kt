package app.norritia

import app.navigation.RouteNavigator
import arguments.ArgsHolder
import results.ResolvedValues
import scopes.Module

/**
 * Each invoke resolves RouteNavigator from container under qualifier, with params as its arguments.
 */
class RouteNavigatorProviderAlt(
    private val container: Module,
    private val qualifier: Any?,
    private val params: Array<Any?>
) : () -> Any? {
    override fun invoke(): Any? = ResolvedValues.unwrap(
        container.resolve(RouteNavigator::class, qualifier, ArgsHolder(params.copyOf()))
    )
}
