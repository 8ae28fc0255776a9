/*
 * Turns a notification authorization status into one analytics event, which is logged when visit
 * receives a metrics provider.
 */
package analytics.events

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.itemName
import app.metrics.MetricsProvider
import permissions2.AuthorizationStatus

class NotificationPermissionAnalytics(
    val authorizationStatus: AuthorizationStatus
) : EventVisitor {

    override fun visit(provider: MetricsProvider) {
        // Granted and Unavailable get fixed labels and every other status falls through to "Not
        // determined", which is then sent as the single item-name parameter.
        val status = when (authorizationStatus) {
            AuthorizationStatus.Granted -> "authorized"
            AuthorizationStatus.Unavailable -> "denied"
            else -> "Not determined"
        }
        return provider.logEvent(
            event = EventName("permission/notifications"),
            parameters = mapOf(EventParameter.itemName to status)
        )
    }
}
