/*
 * Describes the tap on a map point as an event visitor. When a metrics provider visits, it logs
 * the point-tap event with the item name, item id and screen name as parameters.
 */
package app.geomap.ui

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.intParameter
import app.item.keys.stringParameter
import app.metrics.MetricsProvider
import app.screen.arguments.screenIdKey

internal class TapAnalyticsEvent(
    val itemName: String,
    val itemId: String,
    val screenName: String,
) : EventVisitor {
    override fun visit(provider: MetricsProvider) {
        // The provider does the logging. This class only fixes the event name and parameter keys,
        // so the same event can be sent to any MetricsProvider.
        provider.logEvent(
            event = EventName("geo_map/point_tap"),
            parameters = mapOf(
                EventParameter.stringParameter to itemName,
                EventParameter.intParameter to itemId,
                EventParameter.screenIdKey to screenName,
            ),
        )
    }
}
