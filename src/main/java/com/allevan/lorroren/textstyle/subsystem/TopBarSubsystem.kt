/*
 * Defines the "topBar" text style scope and its nested "title" scope, so title keys end with
 * topBar, title.
 */
package com.allevan.lorroren.textstyle.subsystem

class TopBarSubsystem(parent: TextStyleSubsystem) : TextStyleSubsystem(parent) {
    val title = TitleSubsystem(parent = this)

    override val key: String
        get() = "topBar"

    class TitleSubsystem(parent: TextStyleSubsystem?) : TextStyleSubsystem(parent) {
        override val key: String
            get() = "title"
    }
}
