/*
 * Records a tap on an inbox item as one "inbox/item_tap" event on any metrics provider that visits
 * it, carrying the inbox id and item id as parameters.
 */
package app.di6

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.itemId
import app.item.keys.itemName
import app.metrics.MetricsProvider

internal class InboxItemTapEvent(
    val inboxId: String,
    val itemId: String,
) : EventVisitor {
    override fun visit(provider: MetricsProvider) {
        provider.logEvent(
            event = EventName("inbox/item_tap"),
            parameters = mapOf(
                EventParameter.itemName to inboxId,
                EventParameter.itemId to itemId
            )
        )
    }
}
