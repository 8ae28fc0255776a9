package com.allevan.lorroren.empty

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration

/**
 * What an empty screen shows: a title and a message (text keys), an image name, the widget collection above it, and
 * the screen's name. Open: a screen's empty view state (the schedule's list and timeline) is one.
 */
open class EmptyState(
    val title: String,
    val message: String,
    val image: String?,
    val topWidgetCollection: WidgetCollectionConfiguration.Instance?,
    val screenName: String?,
)
