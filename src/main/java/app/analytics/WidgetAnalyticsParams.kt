/*
 * Builds an ordered analytics parameter map for a widget: category and screen name always, action
 * and position only when non-null.
 */
package app.analytics

import app.item.keys.EventParameter
import app.item.keys.actionKey
import app.item.keys.itemKey
import app.item.keys.positionKey
import app.screen.arguments.screenIdKey

object WidgetAnalyticsParams {

    @JvmStatic
    fun create(
        widgetCategory: String,
        action: String?,
        screenName: String,
        itemPosition: String?
    ): LinkedHashMap<EventParameter, String> {
        // Insertion order is kept, so keys come out as item, screen id, then action and position
        // when present.
        val params = LinkedHashMap<EventParameter, String>()

        params[EventParameter.itemKey] = widgetCategory

        params[EventParameter.screenIdKey] = screenName

        action?.let { params[EventParameter.actionKey] = it }

        itemPosition?.let { params[EventParameter.positionKey] = it }

        return params
    }
}
