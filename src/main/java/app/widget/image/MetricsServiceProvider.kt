package app.widget.image

import resolution.Resolution
import container.Container as Module
import parameters.ArgsHolder
import app.metrics.MetricsService

// Lazily resolves the metrics service from the given scope.
class MetricsServiceProvider(
    val scope: Module,
    val qualifier: Any,
    val args: Array<Any?>
) : () -> Any? {
    /**
     * Each call resolves again; ImageWidget wraps this in lazy, so it runs at most once per widget
     * after a successful resolve.
     */
    override fun invoke(): Any? {
        return Resolution.unwrap(scope.resolve(MetricsService::class, qualifier, ArgsHolder(*args)))
    }
}
