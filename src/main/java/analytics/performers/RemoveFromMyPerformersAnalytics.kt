/*
 * Records that an item was removed from my performers: visit logs one event carrying the screen
 * name, item id and item name as parameters.
 */
package analytics.performers

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.itemId
import app.item.keys.itemName
import app.metrics.MetricsProvider
import app.screen.arguments.screenNameKey

data class RemoveFromMyPerformersAnalytics(
    val screenName: String,
    val itemId: String,
    val itemName: String
) : EventVisitor {

    override fun visit(provider: MetricsProvider) {
        // Same three keys as the add event, so both events can be compared by screen and item.
        val parameters = mapOf(
            EventParameter.screenNameKey to screenName,
            EventParameter.itemId to itemId,
            EventParameter.itemName to itemName
        )
        return provider.logEvent(EventName("my_performers/remove"), parameters)
    }
}
