package textstyles

import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem

/** Text style scopes of the content screens. */
object ScreenTextStyles {
    /** The inbox ("inbox..."), with its empty state ("inbox.emptyState.title" / ".message"). */
    val inbox: Inbox = Inbox

    /** The search screen, with its result rows ("search.item.name" / ".subtitle"). */
    val search: Search = Search

    object Inbox : TextStyleSubsystem(null) {
        override val key: String
            get() = "inbox"

        val emptyState: TextStyleSubsystem = object : TextStyleSubsystem(this) {
            override val key: String
                get() = "emptyState"
        }
    }

    object Search : TextStyleSubsystem(null) {
        override val key: String
            get() = "search"

        val item: TextStyleSubsystem = object : TextStyleSubsystem(this) {
            override val key: String
                get() = "item"
        }
    }
}
