package colors

import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem

/** The event screens' colours (theme keys under "event"); the reminder picker's under "event.reminders". */
class EventColors private constructor() : BackgroundColorScope(null) {
    override fun scopeName(): String = "event"

    val reminders = Reminders(this)

    class Reminders(parent: EventColors) : BackgroundColorScope(parent) {
        override fun scopeName(): String = "reminders"

        fun backgroundColor(): Int = backgroundColor
    }

    companion object {
        val shared = EventColors()
    }
}

/** The event screens' text styles (theme keys under "event"); the reminder picker's under "event.reminders". */
object EventTextStyles {
    private object Event : TextStyleSubsystem(null) {
        override val key: String get() = "event"
    }

    val reminders: TextStyleSubsystem = object : TextStyleSubsystem(Event) {
        override val key: String get() = "reminders"
    }
}
