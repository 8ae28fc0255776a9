/*
 * A typed lazy initializer that resolves a MetricsService from the container with the given
 * qualifier and arguments. It throws ClassCastException if the unwrapped result is not one.
 */
package ads

import resolution.Resolution as ConsoleLogger
import parameters.ArgsHolder
import container.Container as Module
import app.metrics.MetricsService

class MetricsServiceProvider(private val scope: Module, private val qualifier: Any, private val params: Array<Any?>) : () -> MetricsService {
    override fun invoke(): MetricsService {
        return ConsoleLogger.unwrap(scope.resolve(MetricsService::class, qualifier, ArgsHolder(*params))) as MetricsService
    }
}
