/*
 * Adds the screen-view event name and the screen id and screen name parameter keys as lazily
 * created companion extensions.
 */
package app.screen.arguments

import app.item.keys.EventName
import app.item.keys.EventParameter

val EventName.Companion.routeKey: EventName by lazy { EventName("screen_view") }

val EventParameter.Companion.screenIdKey: EventParameter by lazy { EventParameter("screen_id") }

val EventParameter.Companion.screenNameKey: EventParameter by lazy { EventParameter("screen_name") }
