/*
 * Records that an item was added to my performers: visit logs one event with the screen name, item
 * id and item name, all required non-null strings.
 */
package analytics.performers

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.itemId
import app.item.keys.itemName
import app.metrics.MetricsProvider
import app.screen.arguments.screenNameKey

data class AddToMyPerformersAnalytics(
    val screenName: String,
    val itemId: String,
    val itemName: String
) : EventVisitor {

    override fun visit(provider: MetricsProvider) {
        // The three keys are distinct, so all three entries survive in the map passed to the
        // provider.
        val parameters = mapOf(
            EventParameter.screenNameKey to screenName,
            EventParameter.itemId to itemId,
            EventParameter.itemName to itemName
        )
        return provider.logEvent(EventName("my_performers/add"), parameters)
    }
}
