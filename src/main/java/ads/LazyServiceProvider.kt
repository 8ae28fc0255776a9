package ads

import app.core.ConsoleLogger
import arguments.ArgsHolder
import container.Module
import metricsservice.MetricsService
import textstyle.IKViewBuilder

/**
 * kind selects what to resolve. 0 gives the view builder, and any other value gives the metrics
 * service.
 */
class LazyServiceProvider(private val scope: Module, private val qualifier: Any?, private val params: Array<Any>, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // The result is untyped, so callers cast it to the type their kind selects.
            0 -> ConsoleLogger.resolveTypeOrThrow(scope.get(IKViewBuilder::class, qualifier, ArgsHolder(*params)))
            else -> ConsoleLogger.resolveTypeOrThrow(scope.get(MetricsService::class, qualifier, ArgsHolder(*params)))
        }
    }
}
