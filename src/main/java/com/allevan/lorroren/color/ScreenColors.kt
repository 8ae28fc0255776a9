package com.allevan.lorroren.color

/** Colour scopes of the content screens. */
object ScreenColors {
    /** The inbox (keys under "inbox"). */
    val inbox: InboxColors = InboxColors()

    class InboxColors : BackgroundColorScope(null) {
        override fun scopeName(): String = "inbox"

        fun backgroundColor(): Int = backgroundColor

        fun colorKeys(key: String): List<String> = keyPath(key)

        /** The empty state's colours ("inbox.emptyState.title" / ".message"). */
        val emptyState: ColorScope = object : ColorScope(this@InboxColors) {
            override fun scopeName(): String = "emptyState"
        }
    }
}
