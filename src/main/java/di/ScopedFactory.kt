/*
 * Defers a resolution until it is invoked. Each call asks the stored Module for IKViewBuilder,
 * using the stored qualifier, or Unit when that qualifier is null, and returns the result through
 * ConsoleLogger.unwrap.
 */
package di

import resolution.Resolution as ConsoleLogger
import app.di.resolver.BindingResolver as Module
import parameters.ArgsHolder
import textstyle.IKViewBuilder

class ScopedFactory(
    private val scope: Module,
    private val qualifier: Any?,
    private val args: Array<out Any?>,
) : () -> Any? {
    override fun invoke(): Any? {
        // the stored arguments are passed along when resolving
        return ConsoleLogger.unwrap(
            scope.resolve(IKViewBuilder::class, qualifier ?: Unit, ArgsHolder(*args))
        )
    }
}
