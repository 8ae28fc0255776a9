/*
 * Event visitor that logs one notification/tap event to the metrics provider that visits it, with
 * value stored under intParameter.
 */
package notifications

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.intParameter
import app.metrics.MetricsProvider

class NotificationTapRegistrar(val value: String): EventVisitor {
    override fun visit(provider: MetricsProvider) {
        provider.logEvent(EventName("notification/tap"), mapOf(EventParameter.intParameter to value))
    }
}
