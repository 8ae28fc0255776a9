package app.norritia

import app.navigation.RouteNavigator
import parameters.ArgsHolder
import resolution.Resolution as ResolvedValues
import app.di.resolver.BindingResolver as Module

/**
 * Each invoke resolves RouteNavigator from container under qualifier, with params as its arguments.
 */
class RouteNavigatorProvider(
    private val container: Module,
    private val qualifier: Any?,
    private val params: Array<Any?>
) : () -> Any? {
    override fun invoke(): Any? = ResolvedValues.unwrap(
        container.resolve(RouteNavigator::class, qualifier ?: Unit, ArgsHolder(*params.copyOf()))
    )
}
