package com.allevan.lorroren.widgets

import com.allevan.lorroren.color.BackgroundColorScope

/** The colours of the widget collection screen. */
object WidgetCollectionColors {

    /** Its background and top bar colours, under the theme key "widgetCollection". */
    object default : BackgroundColorScope(null) {
        override fun scopeName(): String = "widgetCollection"

        fun backgroundColor(): Int = backgroundColor
    }
}
