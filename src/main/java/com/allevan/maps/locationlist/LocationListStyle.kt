package com.allevan.maps.locationlist

import app.lists.ListColors
import app.lists.ListTextStyles

/** The location list's colours, from the content's colours under `locationsList`. */
object LocationListColors {
    val colors = ListColors("locationsList")
    val defaultSeparator = ListColors.defaultSeparator
}

/** The location list's text styles, from the content's text styles under `locationsList`. */
object LocationListTextStyles {
    val styles = ListTextStyles("locationsList")
}
