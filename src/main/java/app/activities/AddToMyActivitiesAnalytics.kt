/*
 * Describes one analytics event for adding an item to My Activities. When visited, it sends the
 * event "my_activities/add" to the given MetricsProvider with the screen name, item id and item
 * name. Equality and hashing use all three fields, so instances holding the same values compare
 * equal.
 */
package app.activities

import app.screen.arguments.screenNameKey as screenId
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.itemId
import app.item.keys.itemName
import app.metrics.MetricsProvider

class AddToMyActivitiesAnalytics(
    val itemId: Long,
    val screenName: String,
    val itemName: String,
) : EventVisitor {
    override fun visit(provider: MetricsProvider) {
        // Map values are strings, so the id is sent in decimal form: 42 becomes "42".
        provider.logEvent(
            EventName("my_activities/add"),
            mapOf(
                EventParameter.screenId to screenName,
                EventParameter.itemId to itemId.toString(),
                EventParameter.itemName to itemName,
            ),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddToMyActivitiesAnalytics) return false
        return screenName == other.screenName && itemId == other.itemId && itemName == other.itemName
    }

    /**
     * Combines the field hashes with the usual multiply-by-31 step, over the same fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = screenName.hashCode()
        result = result * 31 + itemId.hashCode()
        return result * 31 + itemName.hashCode()
    }

    override fun toString(): String =
        "AddToMyActivitiesAnalytics(screenName=$screenName, itemId=$itemId, itemName=$itemName)"
}
