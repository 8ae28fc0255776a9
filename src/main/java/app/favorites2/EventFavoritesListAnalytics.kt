/*
 * Logs one metrics event for a favorites list item: visiting a MetricsProvider sends the stored
 * event name with the screen name, item id and item name as string parameters.
 */
package app.favorites2

import app.screen.arguments.screenNameKey
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.itemId
import app.item.keys.itemName
import app.metrics.MetricsProvider

internal data class EventFavoritesListAnalytics(
    private val eventName: EventName,
    private val screenName: String,
    private val itemId: String,
    private val itemName: String,
) : EventVisitor {
    override fun visit(provider: MetricsProvider) {
        // The three values are passed as given, with none checked for emptiness.
        provider.logEvent(
            eventName,
            mapOf(
                EventParameter.screenNameKey to screenName,
                EventParameter.itemId to itemId,
                EventParameter.itemName to itemName
            )
        )
    }
}
