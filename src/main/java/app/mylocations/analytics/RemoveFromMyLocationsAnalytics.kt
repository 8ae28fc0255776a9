/*
 * Reports an item being removed from My Locations by logging a fixed event name with the screen
 * name, item id and item name to whatever metrics provider visits it.
 */
package app.mylocations.analytics

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.intParameter
import app.item.keys.stringParameter
import app.metrics.MetricsProvider
import app.screen.arguments.screenIdKey

data class RemoveFromMyLocationsAnalytics(val screenName:String, val itemId:String, val itemName:String) : EventVisitor {
    override fun visit(provider: MetricsProvider) {
        val params = mapOf(
            EventParameter.screenIdKey to screenName,
            EventParameter.intParameter to itemId,
            EventParameter.stringParameter to itemName
        )
        // The event name is fixed here; the add visitor sends the same parameters under its own
        // name.
        provider.logEvent(EventName("my_locations/remove"), params)
    }
}
