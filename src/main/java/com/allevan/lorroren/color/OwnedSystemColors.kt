package com.allevan.lorroren.color

/**
 * The colours of the screens the app shows on its own, outside a content feature's scope (the web
 * views): their background and top bar, under the theme key "ownedSystem".
 */
object OwnedSystemColors {

    object Background : BackgroundColorScope(null) {
        override fun scopeName(): String = "ownedSystem"

        /** The background colour of these screens. */
        fun backgroundColor(): Int = backgroundColor
    }

    /** The parent scope of their top bar. */
    val TopBar: BackgroundColorScope get() = Background
}
