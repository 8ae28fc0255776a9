package app.favorites2

import app.screen.arguments.idKey
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.getIntParameter
import app.item.keys.getStringParameter
import app.metrics.MetricsProvider

internal data class EventFavoritesListAnalytics(
    private val eventName: EventName,
    private val screenName: String,
    private val itemId: String,
    private val itemName: String,
) : EventVisitor {
    /**
     * Each visit logs one event carrying the screen name, item id and item name under three
     * separate keys.
     */
    override fun visit(provider: MetricsProvider) {
        provider.logEvent(
            eventName,
            mapOf(
                EventParameter.idKey() to screenName,
                EventParameter.getIntParameter() to itemId,
                EventParameter.getStringParameter() to itemName
            )
        )
    }
}
