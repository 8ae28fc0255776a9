package com.allevan.lorroren.color

/** Colour scopes of the content screens. */
object ScreenColors {
    /** The inbox (keys under "inbox"). */
    val inbox: InboxColors = InboxColors()

    /** The search screen (keys under "search"). */
    val search: SearchColors = SearchColors()

    class InboxColors : BackgroundColorScope(null) {
        override fun scopeName(): String = "inbox"

        fun backgroundColor(): Int = backgroundColor

        fun colorKeys(key: String): List<String> = keyPath(key)

        /** The empty state's colours ("inbox.emptyState.title" / ".message"). */
        val emptyState: ColorScope = object : ColorScope(this@InboxColors) {
            override fun scopeName(): String = "emptyState"
        }
    }

    class SearchColors : BackgroundColorScope(null) {
        override fun scopeName(): String = "search"

        /** A result row ("search.item.background" / ".name" / ".subtitle"), with its image card ("search.item.card.stroke"). */
        val item: Item = Item(this)
    }

    class Item(parent: ColorScope) : BackgroundColorScope(parent) {
        override fun scopeName(): String = "item"

        val card: ColorScope = object : ColorScope(this@Item) {
            override fun scopeName(): String = "card"
        }
    }
}
