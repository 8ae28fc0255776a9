package com.allevan.lorroren.textstyle.subsystem

/**
 * The text styles of the screens the app shows on its own, outside a content feature's scope (the
 * web views), under the theme key "ownedSystem" as their colours are (OwnedSystemColors).
 */
object RootTextStyles {

    /** The root of these screens' text styles. */
    object OwnedSystem : TextStyleSubsystem(null) {
        override val key: String
            get() = "ownedSystem"
    }

    /** The parent of their top bar's styles (ownedSystem.topBar...). */
    val TopBar: TextStyleSubsystem get() = OwnedSystem
}
