/*
 * Adds a shared widget-tap event name to EventName's companion.
 */
package analytics.events

import app.item.keys.EventName

inline val EventName.Companion.widgetTapEvent
    get() =
        EventName("widget_collection/widget_tap")
