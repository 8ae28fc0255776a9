package app.geomap.ui

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.getIntParameter
import app.item.keys.getStringParameter
import app.metrics.MetricsProvider
import app.screen.arguments.getScreenIdKey

internal class TapAnalyticsEvent(
    val itemName: String,
    val itemId: String,
    val screenName: String,
) : EventVisitor {
    /**
     * Logs a point tap under "geo_map/point_tap" with the item name, item id and screen name as
     * given.
     */
    override fun visit(provider: MetricsProvider) {
        provider.logEvent(
            name = EventName("geo_map/point_tap"),
            parameters = mapOf(
                EventParameter.getStringParameter() to itemName,
                EventParameter.getIntParameter() to itemId,
                EventParameter.getScreenIdKey() to screenName,
            ),
        )
    }
}
