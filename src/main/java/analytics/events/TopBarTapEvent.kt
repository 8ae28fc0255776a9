/*
 * Logs a top-bar button tap, optionally naming the tapped item.
 */
package analytics.events

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.itemName
import app.metrics.MetricsProvider

data class TopBarTapEvent(
    val itemName: String?
) : EventVisitor {

    override fun visit(provider: MetricsProvider) {
        // A null itemName leaves the map empty, so the event is logged with no parameters instead
        // of a null value.
        val parameters = buildMap<EventParameter, String> {
            itemName?.let { put(EventParameter.itemName, it) }
        }
        provider.logEvent(
            event = EventName("top_bar/button_tap"),
            parameters = parameters
        )
    }
}
