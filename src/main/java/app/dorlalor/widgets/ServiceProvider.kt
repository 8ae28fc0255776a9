package app.dorlalor.widgets

import app.args.ArgsHolder
import app.metrics.MetricsService
import app.module.Module
import app.resolve.resolveTypeOrThrow

class ServiceProvider(
    private val factory: Module,
    private val qualifier: Any?,
    private val args: Array<Any?>
) : () -> MetricsService {

    /**
     * Always passes an empty array, whatever args holds. Resolution throws if no MetricsService is
     * found.
     */
    override fun invoke(): MetricsService =
        factory.get(
            MetricsService::class,
            qualifier,
            ArgsHolder(args.copyOf(0))
        ).resolveTypeOrThrow()
}
