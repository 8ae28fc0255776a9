/*
 * Pairs an event name with its parameters and, when visited with a metrics provider, logs them
 * through that provider's logEvent.
 */
package app.analytics

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.metrics.MetricsProvider

data class WidgetEventAnalytics(val eventName: EventName, val analytics: Map<EventParameter, String>) : EventVisitor {

    override fun visit(provider: MetricsProvider) {
        provider.logEvent(eventName, analytics)
    }
}
