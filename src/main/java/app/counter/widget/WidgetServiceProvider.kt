/*
 * Lazily resolves one of two dependencies on each invocation: kind selects the type, and the
 * stored qualifier and a copy of the stored arguments go to the resolver, whose result must be
 * present.
 */
package app.counter.widget

import app.di.Resolver
import app.di.parameters.Parameters
import app.instances.requireInstance
import app.content3.UrlParamResolver
import app.widget.service.WidgetService

class WidgetServiceProvider(
    private val resolver: Resolver,
    private val qualifier: Any?,
    private val args: Array<Any?>,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // kind 0 resolves WidgetService and any other value resolves UrlParamResolver.
        0 -> requireInstance(resolver.get(WidgetService::class, qualifier, Parameters(*args.copyOf())))
        else -> requireInstance(resolver.get(UrlParamResolver::class, qualifier, Parameters(*args.copyOf())))
    }
}
