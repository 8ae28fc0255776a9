package ads

import app.core.ConsoleLogger
import arguments.ArgsHolder
import container.Module
import metricsservice.MetricsService

/**
 * Defers the metrics service lookup until invoked, for example by lazy on first access.
 */
class MetricsServiceProvider(private val scope: Module, private val qualifier: Any?, private val params: Array<Any>) : () -> MetricsService {
    override fun invoke(): MetricsService {
        return ConsoleLogger.resolveTypeOrThrow(scope.get(MetricsService::class, qualifier, ArgsHolder(*params))) as MetricsService
    }
}
