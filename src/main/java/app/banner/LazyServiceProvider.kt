package app.banner

import container.Container as ModuleScope
import resolution.Resolution.unwrap as unwrapInstance
import parameters.ArgsHolder
import app.metrics.MetricsService as ScopedService

// Resolves the service from the scope each time it is invoked.
class LazyServiceProvider(val scope: ModuleScope, val qualifier: Any?, val params: Array<Any?>) : () -> Any? {

    /**
     * Nothing is cached: each call resolves a ScopedService again with the same qualifier.
     */
    override fun invoke(): Any? {
        val type = ScopedService::class
        val args = ArgsHolder(params.copyOf())
        return unwrapInstance(scope.resolve(type, qualifier ?: Unit, args))
    }
}
