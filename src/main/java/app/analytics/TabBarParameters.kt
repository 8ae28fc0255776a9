package app.analytics

import app.item.keys.EventParameter

/** The selected tab's analytics name. */
val EventParameter.Companion.tabBarItem: EventParameter get() = EventParameter("tab_bar_item")
