/*
 * Common contract for metrics backends: a provider name, on/off switching, and event logging with
 * string parameters keyed by EventParameter.
 */
package app.metrics

import app.item.keys.EventName
import app.item.keys.EventParameter

interface MetricsProvider {
    val name: ProviderName
    fun enable()
    fun disable()
    fun logEvent(
        event: EventName,
        parameters: Map<EventParameter, String>,
    )
}
