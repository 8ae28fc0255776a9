/*
 * Resolves a service from the given container on demand and serves as a lazy initializer. Kind 0
 * yields an IKViewBuilder and any other kind a MetricsService; both come back unwrapped but typed
 * only as Any.
 */
package ads

import resolution.Resolution as ConsoleLogger
import parameters.ArgsHolder
import container.Container as Module
import app.metrics.MetricsService
import textstyle.IKViewBuilder

class LazyServiceProvider(private val scope: Module, private val qualifier: Any?, private val params: Array<Any>, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ConsoleLogger.unwrap(scope.resolve(IKViewBuilder::class, qualifier ?: Unit, ArgsHolder(*params)))
            else -> ConsoleLogger.unwrap(scope.resolve(MetricsService::class, qualifier ?: Unit, ArgsHolder(*params)))
        }
    }
}
