/*
 * Resolves MetricsService from the given container, using Unit as the qualifier when it is null
 * and a copy of the args, then unwraps the resolution and casts the result.
 */
package app.dorlalor.widgets

import parameters.ArgsHolder
import app.metrics.MetricsService
import container.Container as Module
import resolution.Resolution

class ServiceProvider(
    private val factory: Module,
    private val qualifier: Any?,
    private val args: Array<Any?>
) : () -> MetricsService {

    override fun invoke(): MetricsService =
        Resolution.unwrap(factory.resolve(
            MetricsService::class,
            qualifier ?: Unit,
            ArgsHolder(*args.copyOf())
        )) as MetricsService
}
