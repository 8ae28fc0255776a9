package app.metrics.composite

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.metrics.MetricsProvider
import app.metrics.ProviderName
import dependencies.AppDependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The app's metrics provider: hands every event to each tracker in [providers], off the caller's
 * thread on [scope]. Each tracker drops what it gets while it is not enabled, so an event reaches
 * the active ones; one tracker failing does not keep it from the others.
 */
class CompositeMetricsProvider(
    val providers: List<MetricsProvider>,
    private val scope: CoroutineScope,
) : MetricsProvider {

    override val name: ProviderName = ProviderName("composite")

    override fun enable() = providers.forEach { it.enable() }

    override fun disable() = providers.forEach { it.disable() }

    override fun logEvent(event: EventName, parameters: Map<EventParameter, String>) {
        val snapshot = LinkedHashMap(parameters)
        scope.launch {
            providers.forEach { provider ->
                runCatching { provider.logEvent(event, snapshot) }.onFailure {
                    AppDependencies.instance().logger.error("${provider.name} failed to log ${event.name}", it)
                }
            }
        }
    }
}
