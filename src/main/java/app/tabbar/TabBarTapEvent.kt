/*
 * Metrics event for a tab tap: visiting a provider logs "tab_bar/tab_tap" with the item name as
 * its only parameter.
 */
package app.tabbar

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.itemName
import app.metrics.MetricsProvider

data class TabBarTapEvent(val itemName: String) : EventVisitor {

    override fun visit(provider: MetricsProvider) {
        provider.logEvent(EventName("tab_bar/tab_tap"), mapOf(EventParameter.itemName to itemName))
    }
}
