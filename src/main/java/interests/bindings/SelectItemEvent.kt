/*
 * Metrics event for selecting an item in the interests picker, sending the item's name, id and
 * screen name under interests_picker/select.
 */
package interests.bindings

import app.metrics.MetricsProvider
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.itemId
import app.item.keys.itemName
import app.screen.arguments.screenIdKey

class SelectItemEvent(
    private val itemName: String,
    private val itemId: String,
    private val screenName: String
) : EventVisitor {
    /**
     * The values are logged exactly as given, with no localization.
     */
    override fun visit(provider: MetricsProvider) {
        provider.logEvent(
            EventName("interests_picker/select"),
            mapOf(
                EventParameter.itemName to itemName,
                EventParameter.itemId to itemId,
                EventParameter.screenIdKey to screenName
            )
        )
    }

}
