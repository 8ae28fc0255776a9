package com.allevan.event.performers

import app.lists.ListColors
import app.lists.ListTextStyles

/** The performers list's colours, from the content's colours under `performersList`. */
object PerformersListColors {
    val colors = ListColors("performersList")
    val defaultSeparator = ListColors.defaultSeparator
}

/** The performers list's text styles, from the content's text styles under `performersList`. */
object PerformersListTextStyles {
    val styles = ListTextStyles("performersList")
}
