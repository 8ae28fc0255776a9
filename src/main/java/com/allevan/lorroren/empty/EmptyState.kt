package com.allevan.lorroren.empty

import com.allevan.lorroren.widgets.WidgetCollectionConfiguration

/**
 * What an empty screen shows: a title and a subtitle (text keys), an image name, the widget collection shown above
 * it, and the screen's name. Open: the list's and the schedule's empty states extend it.
 */
open class EmptyState(
    val title: String,
    val subtitle: String,
    val image: String?,
    val topWidgetCollection: WidgetCollectionConfiguration.Instance?,
    val screenName: String?,
)
